/*
 * Mutable data holder for a game topic: forum and game ids, topic id, name, description and icon
 * URL. It also carries an isSelect flag changed through setSelect. None of the accessors contains
 * logic.
 */
package com.eltetix.kjq.trend.entity;

public class GameTopicResponse {
    private int gameForumId;
    private int gameId;
    private String topicDesc;
    private String topicIconUrl;
    private int topicId;
    private String topicName;
    /**
     * Defaults to false. The setter names its parameter select and assigns it without this, so the
     * field is the only isSelect in scope.
     */
    private boolean isSelect;

    public int getGameForumId() {
        return gameForumId;
    }

    public int getGameId() {
        return gameId;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setGameForumId(int gameForumId) {
        this.gameForumId = gameForumId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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
