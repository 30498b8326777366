/*
 * Mutable holder for the identifiers describing a post: forum, game, post, draft and video ids,
 * plus forum name, scene, title and type. It exposes them only through plain getters and setters,
 * with no checks or derived values.
 */
package com.eltetix.kjq.trend.entity;

public class AiDetectTrackBean {
    /**
     * forumId, forumName, postId and videoId start as "". gameId, postDraftId, postTitle and
     * postType start as null, and postScene as 0. Getters for the null-initialised fields can
     * therefore return null until they are set.
     */
    private String forumId = ""; // 论坛名称id
    private String forumName = ""; // 论坛名称
    private String gameId; // 所属游戏id
    private String postId = ""; // 帖子id
    private String postDraftId; // 帖子草稿id
    private int postScene; // 帖子场景
    private String postTitle; //帖子标题
    private String postType; //帖子类型
    private String videoId = ""; // 视频id

    public String getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPostDraftId() {
        return postDraftId;
    }

    public String getPostId() {
        return postId;
    }

    public int getPostScene() {
        return postScene;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostType() {
        return postType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPostDraftId(String postDraftId) {
        this.postDraftId = postDraftId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostScene(int postScene) {
        this.postScene = postScene;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
