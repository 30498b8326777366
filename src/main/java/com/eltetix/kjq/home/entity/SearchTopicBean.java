/*
 * Holds one topic search result: a list of matched topics and a separate list of highlight
 * strings. Both lists are stored and returned as given, with no copying or null checks, so either
 * getter returns null until its setter runs. Each topic entry is a Serializable nested object with
 * its numeric ids, names, description and icon address.
 */
package com.eltetix.kjq.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * TODO -> Topic搜索数据
 */

public class SearchTopicBean {

    /**
     * May be null or empty; nothing in this class ties topic entries to highlight strings by
     * index.
     */
    private List<TopicListBean> topicList;
    private List<String> highlight;

    public List<String> getHighlight() {
        return highlight;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setHighlight(List<String> highlight) {
        this.highlight = highlight;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    /**
     * Entries implement Serializable but the outer wrapper does not, so a single entry can be
     * written with Java serialization on its own while the wrapper cannot.
     */
    public static class TopicListBean implements Serializable {

        /**
         * The int ids stay 0 when never set, so an unset id cannot be told apart from a real id of
         * 0.
         */
        private int gameForumId;

        private int gameId;
        private String gameName;
        private String topicDesc;
        private String topicIconUrl;
        private int topicId;
        private String topicName;
        public int getGameForumId() {
            return gameForumId;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getTopicDesc() {
            return topicDesc;
        }

        public String getTopicIconUrl() {
            return topicIconUrl;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setGameForumId(int gameForumId) {
            this.gameForumId = gameForumId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setTopicDesc(String topicDesc) {
            this.topicDesc = topicDesc;
        }

        public void setTopicIconUrl(String topicIconUrl) {
            this.topicIconUrl = topicIconUrl;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }
    }
}
