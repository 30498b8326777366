package com.eltetix.kjq.information.entity;

/**
 * One sender row of the message centre (/user/notice/senders), keyed by senderType and senderId.
 */
public class NoticeSenderBean {
    private String senderId;
    private String senderType;

    public String getSenderId() {
        return senderId;
    }

    public String getSenderType() {
        return senderType;
    }
}
