/*
 * Describes one sender row. Every field except unReadCount is read-only, and setUnReadCount
 * changes that count in place.
 */
package com.eltetix.kjq.information.entity;

/**
 * One sender row of the message centre (/user/notice/senders), keyed by senderType and senderId.
 */
public class NoticeSenderBean {
    private String senderId;
    private String senderType;
    private String senderName;
    private String senderHeadUrl;
    private String showTime;
    /**
     * Stays 0 unless it is assigned or set through setUnReadCount.
     */
    private int unReadCount;

    public String getSenderId() {
        return senderId;
    }

    public String getSenderType() {
        return senderType;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderHeadUrl() {
        return senderHeadUrl;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
