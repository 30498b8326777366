/*
 * Holds a page of ImBlockListBean user entries together with an int hasNext value, and both levels
 * implement Serializable. Each entry carries a user id, head code, official flag, mobile, head URL
 * and name, all stored as given.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;
import java.util.List;

public class settingMsgShiledBean implements Serializable{

    /**
     * Both fields are public as well as wrapped by accessors, so code may set them directly; the
     * accessors add no checks either way.
     */
    public int hasNext;
    /**
     * The getter returns this same list reference, which may be null.
     */
    public List<ImBlockListBean> imBlockList;

    public int getHasNext() {
        return hasNext;
    }

    public List<ImBlockListBean> getImBlockList() {
        return imBlockList;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public void setImBlockList(List<ImBlockListBean> imBlockList) {
        this.imBlockList = imBlockList;
    }

    /**
     * Static nested and Serializable, so an entry can be passed on alone, without the enclosing
     * page.
     */
    public static class ImBlockListBean  implements Serializable{

        private String userId;
        private String headCode;
        /**
         * A primitive int, so an entry that never had it set reads 0.
         */
        private int isOfficial;
        private String mobile;
        private String userHeadUrl;
        private String userName;

        public String getHeadCode() {
            return headCode;
        }

        public int getIsOfficial() {
            return isOfficial;
        }

        public String getMobile() {
            return mobile;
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

        public void setHeadCode(String headCode) {
            this.headCode = headCode;
        }

        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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
