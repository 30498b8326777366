package com.eltetix.kjq.home.entity;

public class StatisticsBean {

    private int postCount;
    /**
     * postCountStr is stored separately from postCount. Setting one leaves the other unchanged, so
     * they can disagree.
     */
    private String postCountStr;
    private int userCount;

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setPostCountStr(String postCountStr) {
        this.postCountStr = postCountStr;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public String getPostCountStr() {
        return postCountStr;
    }

    public int getUserCount() {
        return userCount;
    }
}
