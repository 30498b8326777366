/*
 * Holds a user search result as a list of user entries, each a Serializable object with profile
 * text, avatar addresses, counters and identity lists. The outer class offers a getter for the
 * list and no setter. Inside an entry, the counters are plain ints while two of the codes are
 * boxed Integers.
 */
package com.eltetix.kjq.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * TODO -> 用户搜索数据
 */

public class SearchUserBean {

    /**
     * Null until filled, so callers should check it before iterating.
     */
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * Each entry is Serializable, so it can be put into a Bundle or Intent extra on its own.
     */
    public static class UserListBean implements Serializable {

        /**
         * Both identity string lists are stored as given and may be null.
         */
        private List<String> editorIdentifyList;
        /**
         * The int counters fall back to 0 when unset, so zero and missing look the same.
         */
        private int fansCount;
        private String headFrameUrl;
        private String headUrl;
        /**
         * identifyClassify and isFollow are boxed, so unlike the int counters they can be null,
         * which keeps an absent value distinct from 0.
         */
        private Integer identifyClassify;
        private Integer isFollow;
        private List<String> newIdentifyNames;
        private int postCount;
        private String signature;
        private String userId;
        private String userName;

        public List<String> getEditorIdentifyList() {
            return editorIdentifyList;
        }

        public int getFansCount() {
            return fansCount;
        }

        public String getHeadFrameUrl() {
            return headFrameUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        public Integer getIsFollow() {
            return isFollow;
        }

        public List<String> getNewIdentifyNames() {
            return newIdentifyNames;
        }

        public int getPostCount() {
            return postCount;
        }

        public String getSignature() {
            return signature;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setEditorIdentifyList(List<String> editorIdentifyList) {
            this.editorIdentifyList = editorIdentifyList;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        public void setIsFollow(Integer isFollow) {
            this.isFollow = isFollow;
        }

        public void setNewIdentifyNames(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public void setPostCount(int postCount) {
            this.postCount = postCount;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
