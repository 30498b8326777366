/*
 * Row model for an @-mention friend list: plain user fields plus a loading flag, with a factory
 * method for a placeholder row.
 */
package com.eltetix.kjq.profile.entity;

/**
 * @ 好友列表
 */
public class AtUserBean {

    private String  userHeadUrl;
    private String  userId;
    private String  userName;
    private boolean isLoading = false;

    /**
     * Returns an item with only isLoading set to true and every user field null, so code reading
     * it gets nulls unless it checks isLoading first.
     */
    public static AtUserBean loadingAtItem() {
        AtUserBean item = new AtUserBean();
        item.setLoading(true);
        return item;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
