/*
 * Plain serializable holder for a follow result: the target user id, an int follow state, a
 * success flag and a geeTest flag, with getters and setters only.
 */
package com.eltetix.kjq.home.entity;

import java.io.Serializable;

public class FollowBean implements Serializable {

    private String followUserId;
    private boolean geeTest;
    /**
     * An int, not a boolean, so any value is stored as given.
     */
    private int isFollow;
    private boolean success;

    public String getFollowUserId() {
        return followUserId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public boolean isGeeTest() {
        return geeTest;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setFollowUserId(String followUserId) {
        this.followUserId = followUserId;
    }

    public void setGeeTest(boolean geeTest) {
        this.geeTest = geeTest;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
