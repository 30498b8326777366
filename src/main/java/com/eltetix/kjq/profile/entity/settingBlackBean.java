/*
 * Holds a list of BlackListBean users, each with an id, a name, a head image URL and a head frame
 * URL. Only the nested entry class implements Serializable, so a single entry can go through Java
 * serialization but the wrapper cannot.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;
import java.util.List;

public class settingBlackBean {

    /**
     * Null until setBlackList is called; the getter returns this same reference, not a copy.
     */
    private List<BlackListBean> blackList;

    public List<BlackListBean> getBlackList() {
        return blackList;
    }

    public void setBlackList(List<BlackListBean> blackList) {
        this.blackList = blackList;
    }

    public static class BlackListBean implements Serializable {
        private String userId;
        /**
         * Public as well as exposed through getUserName and setUserName, so direct writes and the
         * setter change this same field.
         */
        public String userName;
        private String userHeadUrl;
        private String userHeadFrameUrl;

        public String getUserHeadFrameUrl() {
            return userHeadFrameUrl;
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

        public void setUserHeadFrameUrl(String userHeadFrameUrl) {
            this.userHeadFrameUrl = userHeadFrameUrl;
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
}
