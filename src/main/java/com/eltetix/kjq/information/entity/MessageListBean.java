/*
 * Holds four unread counts, each paired with a badge style. The counts have setters but the styles
 * only have getters, so the shown code can change a count but never its style.
 */
package com.eltetix.kjq.information.entity;

/**
 * The message centre's header counts (/user/notice/list): unread comments, likes, @ and new fans,
 * each with its badge style (1 red and counted in the tab badge, else gray).
 */
public class MessageListBean {
    /**
     * An int field that is never assigned stays 0. A missing count then reads as zero, and a
     * missing style, not being 1, falls in the gray case.
     */
    private int commentUnReadCount;
    private int commentShowNumStyle;
    private int likeUnReadCount;
    private int likeShowNumStyle;
    private int chatUnReadCount;
    private int chatShowNumStyle;
    private int fanUnReadCount;
    private int fanShowNumStyle;

    public int getCommentUnReadCount() {
        return commentUnReadCount;
    }

    public void setCommentUnReadCount(int commentUnReadCount) {
        this.commentUnReadCount = commentUnReadCount;
    }

    public int getCommentShowNumStyle() {
        return commentShowNumStyle;
    }

    public int getLikeUnReadCount() {
        return likeUnReadCount;
    }

    public void setLikeUnReadCount(int likeUnReadCount) {
        this.likeUnReadCount = likeUnReadCount;
    }

    public int getLikeShowNumStyle() {
        return likeShowNumStyle;
    }

    public int getChatUnReadCount() {
        return chatUnReadCount;
    }

    public void setChatUnReadCount(int chatUnReadCount) {
        this.chatUnReadCount = chatUnReadCount;
    }

    public int getChatShowNumStyle() {
        return chatShowNumStyle;
    }

    public int getFanUnReadCount() {
        return fanUnReadCount;
    }

    public void setFanUnReadCount(int fanUnReadCount) {
        this.fanUnReadCount = fanUnReadCount;
    }

    public int getFanShowNumStyle() {
        return fanShowNumStyle;
    }
}
