/*
 * Wraps a list of home buttons. Each HomeItemBean carries a content type, a game id, an icon, a
 * post id and URL and title strings, exposed through plain getters and setters with no logic.
 */
package com.eltetix.kjq.home.entity;

import java.util.List;

public class HomeInfoBean {

    /**
     * Null until setButtons is called; getButtons returns this same list reference, not a copy.
     */
    private List<HomeItemBean> buttons;

    public List<HomeItemBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<HomeItemBean> buttons) {
        this.buttons = buttons;
    }

    public static class HomeItemBean {

        private int contentType;
        private int gameId;
        private String h5Title;
        private String h5Url;
        private String icon;
        /**
         * A long here, while gameId is an int and HomeBannerEntity.paramBean keeps its post id as
         * a String, so moving a post id between them needs explicit conversion.
         */
        private long postId;
        private String url;

        public int getContentType() {
            return contentType;
        }

        public int getGameId() {
            return gameId;
        }

        public String getH5Title() {
            return h5Title;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getIcon() {
            return icon;
        }

        public long getPostId() {
            return postId;
        }

        public String getUrl() {
            return url;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setH5Title(String h5Title) {
            this.h5Title = h5Title;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPostId(long postId) {
            this.postId = postId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
