/*
 * Serializable holder of one boolean flag, which stays false until setGeeTest is called.
 */
package com.eltetix.librarycommon.entity;

import java.io.Serializable;

public class GeeBean implements Serializable {

    private boolean geeTest;

    public boolean isGeeTest() {
        return geeTest;
    }

    public void setGeeTest(boolean geeTest) {
        this.geeTest = geeTest;
    }
}
