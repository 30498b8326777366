/*
 * Immutable value that bundles a comment id with its isMine int and isTop flag, all fixed at
 * construction.
 */
package com.eltetix.kjq.home.entity;

public class CommentMore {
    public final int isMine;

    public final boolean isTop;
    public final Long commentId;

    public CommentMore(int isMine, boolean isTop, Long commentId) {
        this.isMine = isMine;
        this.isTop = isTop;
        this.commentId = commentId;
    }
}
