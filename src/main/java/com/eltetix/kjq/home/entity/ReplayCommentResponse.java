/*
 * Result of replying to a comment: a success flag, the reply object in the same ReplyVosBean shape
 * used by comment lists, and the reply's id string.
 */
package com.eltetix.kjq.home.entity;

public class ReplayCommentResponse {


    /**
     * Defaults to false, so an instance whose flag was never set reads as unsuccessful.
     */
    private boolean success;
    private CommentListResponse.PostCommentListBean.ReplyVosBean reply;
    private String postCommentReplyId;


    public String getPostCommentReplyId() {
        return postCommentReplyId;
    }

    public CommentListResponse.PostCommentListBean.ReplyVosBean getReply() {
        return reply;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPostCommentReplyId(String postCommentReplyId) {
        this.postCommentReplyId = postCommentReplyId;
    }

    public void setReply(CommentListResponse.PostCommentListBean.ReplyVosBean reply) {
        this.reply = reply;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }



}
