/*
 * Holds the outcome of creating a comment: a success flag that defaults to false, the comment as a
 * PostCommentListBean, and its id. The id is kept here as a String, while PostCommentListBean
 * stores commentId as a Long.
 */
package com.eltetix.kjq.home.entity;

public class CreateCommentResponse {

    private CommentListResponse.PostCommentListBean comment;
    private String postCommentId;
    private boolean success;

    public CommentListResponse.PostCommentListBean getComment() {
        return comment;
    }

    public String getPostCommentId() {
        return postCommentId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setComment(CommentListResponse.PostCommentListBean comment) {
        this.comment = comment;
    }

    public void setPostCommentId(String postCommentId) {
        this.postCommentId = postCommentId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
