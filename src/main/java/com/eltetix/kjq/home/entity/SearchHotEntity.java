/*
 * Holds a list of hot-search entries and a list of default words. Each SearchHotBean describes one
 * entry: keyword, game id, link type and target, order position, post title and word id. The
 * getters return the stored lists themselves, so a caller's changes show in this object.
 */
package com.eltetix.kjq.home.entity;

import java.util.List;

public class SearchHotEntity {

    /**
     * Null until set; nothing in this class creates an empty list.
     */
    private List<SearchHotBean> searchList;
    private List<String> defaultWordList;


    public List<String> getDefaultWordList() {
        return defaultWordList;
    }

    public List<SearchHotBean> getSearchList() {
        return searchList;
    }

    public void setDefaultWordList(List<String> defaultWordList) {
        this.defaultWordList = defaultWordList;
    }
    /**
     * Not static, so each SearchHotBean holds a hidden reference to a SearchHotEntity and can only
     * be created with an enclosing instance, as in entity.new SearchHotBean().
     */
    public class SearchHotBean {


        private int gameId;
        private String keyWord;
        private String linkTarget;
        private int linkType;
        /**
         * Only stored here; this class never sorts searchList by it.
         */
        private int orderSeq;
        private String postTitle;
        private String wordId;

        public int getGameId() {
            return gameId;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getLinkTarget() {
            return linkTarget;
        }

        public int getLinkType() {
            return linkType;
        }

        public int getOrderSeq() {
            return orderSeq;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getWordId() {
            return wordId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setLinkTarget(String linkTarget) {
            this.linkTarget = linkTarget;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setOrderSeq(int orderSeq) {
            this.orderSeq = orderSeq;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }
    }

    public void setSearchList(List<SearchHotBean> searchList) {
        this.searchList = searchList;
    }




}
