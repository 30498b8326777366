/*
 * Serializable data holder for one response: a list of post entries, each carrying post text,
 * cover, type, author name and avatar URLs, a game name and an abnormal flag, plus an int hasNext
 * value. It has no logic; each field is read and written through plain getters and setters, and
 * hasNext is also reachable as a public field.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;
import java.util.List;

public class settingPostShiledBean implements Serializable {
    /**
     * Nested entry type; it must stay Serializable itself, since serializing the outer object also
     * serializes every element held in postBlockList.
     */
    public static class PostBlockListBean implements Serializable {

        private String createTime;
        private String gameName;
        private String postContent;
        private String postCover;
        private String postId;
        private String postTitle;
        /**
         * Stays 0 when never set, because int fields default to 0.
         */
        private int postType;
        private String userHeadFrameUrl;
        private String userHeadUrl;
        private String userName;
        /**
         * The accessors are isAbnormal and setAbnormal, so bean-style tools see the property as
         * abnormal even though the field is named isAbnormal.
         */
        private boolean isAbnormal;

        public String getCreateTime() {
            return createTime;
        }

        public String getGameName() {
            return gameName;
        }

        public String getPostContent() {
            return postContent;
        }

        public String getPostCover() {
            return postCover;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public int getPostType() {
            return postType;
        }

        public String getUserHeadFrameUrl() {
            return userHeadFrameUrl;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isAbnormal() {
            return isAbnormal;
        }

        public void setAbnormal(boolean abnormal) {
            isAbnormal = abnormal;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public void setPostCover(String postCover) {
            this.postCover = postCover;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public void setUserHeadFrameUrl(String userHeadFrameUrl) {
            this.userHeadFrameUrl = userHeadFrameUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Null until setPostBlockList is called; the getter and setter hand over the same list
     * reference without copying it.
     */
    private List<PostBlockListBean> postBlockList;

    /**
     * Public as well as wrapped by getHasNext and setHasNext, so callers can change it either way;
     * it defaults to 0.
     */
    public int hasNext;

    public int getHasNext() {
        return hasNext;
    }

    public List<PostBlockListBean> getPostBlockList() {
        return postBlockList;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public void setPostBlockList(List<PostBlockListBean> postBlockList) {
        this.postBlockList = postBlockList;
    }
}
