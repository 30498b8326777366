/*
 * Splash-screen ad response holding a list of ad entries. Each entry has an image URL, a name, a
 * show time, an H5 page URL and title, a toAppAndroid value, a parameter object with topic and
 * post ids, a content type and a post title. Only the nested entry classes implement Serializable;
 * the wrapper does not.
 */
package com.eltetix.kjq.userlogin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 开屏广告
 */
public class ScreenResponse {


    /**
     * The list stays null until it is set, and the getter returns that same list instance.
     */
    private List<OpenScreenAdBean> openScreenAd;

    public List<OpenScreenAdBean> getOpenScreenAd() {
        return openScreenAd;
    }

    public void setOpenScreenAd(List<OpenScreenAdBean> openScreenAd) {
        this.openScreenAd = openScreenAd;
    }

    /**
     * An entry can be serialized on its own because its only object-typed field that is not a
     * String, param, is also Serializable.
     */
    public static class OpenScreenAdBean implements Serializable {

        private String url;
        private String name;
        private int showTime;
        private String h5Url;
        private String h5Title;
        private String toAppAndroid;
        private ParamBean param;
        /**
         * The content type is stored without any check against which of url, h5Url or toAppAndroid
         * is filled in.
         */
        private int contentType;
        private String postTitle;


        public int getContentType() {
            return contentType;
        }

        public String getH5Title() {
            return h5Title;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getName() {
            return name;
        }

        public ParamBean getParam() {
            return param;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public int getShowTime() {
            return showTime;
        }

        public String getToAppAndroid() {
            return toAppAndroid;
        }

        public String getUrl() {
            return url;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setH5Title(String h5Title) {
            this.h5Title = h5Title;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setToAppAndroid(String toAppAndroid) {
            this.toAppAndroid = toAppAndroid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * ParamBean does not override equals or hashCode, so two instances with the same topic and
         * post ids are still unequal under equals.
         */
        public static class ParamBean implements Serializable {

            private String topicId;
            private String postId;

            public String getPostId() {
                return postId;
            }

            public String getTopicId() {
                return topicId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }
        }
    }

}
