/*
 * Immutable reply count for one comment and post, fixed by the constructor in public final fields.
 */
package com.eltetix.kjq.home.entity;

public class ReplyNotify {
    public ReplyNotify(int replyCount, long commonId, long postId) {
        this.replyCount = replyCount;
        this.commonId = commonId;
        this.postId = postId;
    }

    public final int replyCount;
    public final long commonId;
    public final long postId;
}
