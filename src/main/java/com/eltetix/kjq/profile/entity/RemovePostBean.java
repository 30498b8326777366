/*
 * Carries a post id, game id and way value, given together to the constructor and changeable later
 * through setters.
 */
package com.eltetix.kjq.profile.entity;

public class RemovePostBean {

    /**
     * postId is a long, while gameId and way are ints.
     */
    public RemovePostBean(long postId, int gameId , int way) {
        this.postId = postId;
        this.gameId = gameId;
        this.way = way;
    }

    /**
     * postId : 0
     */

    private long postId;
    private int gameId;
    private int way;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    @Override
    public String toString() {
        // Prints all three fields: new RemovePostBean(5, 2, 1) gives RemovePostBean{postId=5,
        // gameId=2, way=1}.
        return "RemovePostBean{" +
                "postId=" + postId +
                ", gameId=" + gameId +
                ", way=" + way +
                '}';
    }
}
