/*
 * Immutable value naming the target of a like action: post, comment and reply ids as boxed Longs
 * that may be null, plus two int codes fixed at construction.
 */
package com.eltetix.librarycommon.entity;

public class ActionLike {
    public final Long postId;
    public final Long postCommentId;
    public final Long postCommentReplyId;
    public final int likeType;
    public final int operateType;

    public ActionLike(Long postId, Long postCommentId, Long postCommentReplyId, int likeType, int operateType) {
        this.postId = postId;
        this.postCommentId = postCommentId;
        this.postCommentReplyId = postCommentReplyId;
        this.likeType = likeType;
        this.operateType = operateType;
    }
}
