/*
 * Holds three strings, all set together by the constructor and each replaceable through its setter
 * with no checks.
 */
package com.eltetix.librarycommon.entity;

public class EmojiParseBean {

    private String group;
    private String html;
    private String emojiId;

    /**
     * Arguments go in as group, html, emojiId; all three are String, so arguments passed in the
     * wrong order still compile.
     */
    public EmojiParseBean(String group, String html, String emojiId) {
        this.group = group;
        this.html = html;
        this.emojiId = emojiId;
    }

    public String getEmojiId() {
        return emojiId;
    }

    public String getGroup() {
        return group;
    }

    public String getHtml() {
        return html;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
