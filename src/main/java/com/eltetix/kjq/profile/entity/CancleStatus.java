/*
 * Wraps one boolean flag, which is public and also reachable through isExist/setExist.
 */
package com.eltetix.kjq.profile.entity;

public class CancleStatus {

    public boolean isExist;

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

}
