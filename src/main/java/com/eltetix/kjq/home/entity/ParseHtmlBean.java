/*
 * Holds content text together with a chat uid string and a list of emoji ids. The constructor and
 * setEmojiIds store the given list reference, and getEmojiIds returns that same reference. This
 * means later changes to that list are visible through the bean.
 */
package com.eltetix.kjq.home.entity;

import java.util.List;

public class ParseHtmlBean {
    private String content;
    private String chatUids;
    private List<String> emojiIds;

    /**
     * Stores all three values exactly as passed; null is accepted for each, since no checks are
     * made.
     */
    public ParseHtmlBean(String content, String chatUids, List<String> emojiIds) {
        this.content = content;
        this.chatUids = chatUids;
        this.emojiIds = emojiIds;
    }

    public String getChatUids() {
        return chatUids;
    }

    public String getContent() {
        return content;
    }

    public List<String> getEmojiIds() {
        return emojiIds;
    }

    public void setChatUids(String chatUids) {
        this.chatUids = chatUids;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmojiIds(List<String> emojiIds) {
        this.emojiIds = emojiIds;
    }
}
