/*
 * Result of publishing a post: success defaults to false and postId to null until their setters
 * run.
 */
package com.eltetix.basiclib.entity;

public class PublishPostResponse {

    private String postId;
    private boolean success;

    public String getPostId() {
        return postId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
