/*
 * Holds one number, the user's total level, with a getter and a setter and no derivation.
 */
package com.eltetix.kjq.usergrowing.entity;

/**
 * User total level data model
 */

public class UserTotalLevelEntity {

    /**
     * userTotalLevel : 2
     */

    private int userTotalLevel;

    public int getUserTotalLevel() {
        return userTotalLevel;
    }

    public void setUserTotalLevel(int userTotalLevel) {
        this.userTotalLevel = userTotalLevel;
    }
}
