/*
 * Groups a game id, a post id and a timestamp, all given to the constructor and each changeable
 * afterwards through a setter.
 */
package com.eltetix.kjq.home.entity;

public class RecommendCommonBean {

    public RecommendCommonBean(int gameId, String postId, Long currentTime) {
        this.gameId = gameId;
        this.postId = postId;
        this.currentTime = currentTime;
    }
private int gameId;


    /**
     * Boxed Long, so it can be null; unboxing a null into a long throws NullPointerException.
     */
    private Long currentTime;

    public Long getCurrentTime() {
        return currentTime;
    }

    public int getGameId() {
        return gameId;
    }

    public String getPostId() {
        return postId;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String postId;
}
