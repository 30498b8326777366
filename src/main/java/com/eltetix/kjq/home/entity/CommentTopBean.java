/*
 * Immutable value that pairs a post id and a comment id with an isTop flag; the ids are
 * primitives, so they are never null.
 */
package com.eltetix.kjq.home.entity;

public class CommentTopBean {

    public final long postId;
    public final long commentId;
    public final boolean isTop;

    public CommentTopBean(long postId, long commentId, boolean isTop) {
        this.postId = postId;
        this.commentId = commentId;
        this.isTop = isTop;
    }
}
