/*
 * Holds the fields describing a parsed link: a numeric link type, the URL, and post, topic and
 * user details. It is filled through plain setters. getIconUrl is the only accessor with logic:
 * when no icon is set, it returns a fixed default icon address.
 */
package com.eltetix.kjq.trend.entity;

import android.text.TextUtils;

public class ParseLinkBean {
    private String iconUrl;      // ICON
    private int linkType;        // URL类型
    private String nickName;     // nickname
    private String postId;       // 帖子id
    private String postTitle;    // 帖子标题
    private String topicDesc;    // 话题简介
    private int topicId;         // 话题 Id
    private String topicTitle;   // 话题名称
    private String url;
    private String userHeadUrl;
    /**
     * Defaults to false and is only ever changed through setAbnormal.
     */
    private boolean isAbnormal;//是否有异常

    public String getIconUrl() {
        // A null or empty iconUrl makes the getter return the fixed default address, so callers
        // never get an empty icon. The field itself keeps whatever was set, including null, so
        // setIconUrl(null) followed by getIconUrl still gives the default.
        if (this.iconUrl == null || TextUtils.isEmpty(this.iconUrl))
            return "https://community-cdn.example/icon/1675408874807512191.png";
        return iconUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public boolean isAbnormal() {
        return isAbnormal;
    }

    public void setAbnormal(boolean abnormal) {
        isAbnormal = abnormal;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }
}
