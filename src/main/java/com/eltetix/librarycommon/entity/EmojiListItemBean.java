/*
 * Row model that either wraps an EmojiBean with new and dark-background flags, or, through the
 * boolean-only constructor, carries just the drag flag with emojiBean null.
 */
package com.eltetix.librarycommon.entity;

public class EmojiListItemBean {
    private EmojiBean emojiBean;
    /**
     * 是否有新的表情包
     */
    private boolean isNew;
    private String head;
    /**
     * 表情按钮背景是否为深色
     */
    private boolean isBgDark;
    private boolean isDrag;

    /**
     * Sets only isDrag; emojiBean and head stay null and the other flags false.
     */
    public EmojiListItemBean(boolean isDrag) {
        this.isDrag = isDrag;
    }

    public EmojiListItemBean(EmojiBean emojiBean, boolean isNew) {
        this.emojiBean = emojiBean;
        this.isNew = isNew;
        // Dark background starts equal to isNew; setBgDark can later change it on its own, and
        // setNew does not update it.
        isBgDark = isNew;
    }

    public EmojiBean getEmojiBean() {
        return emojiBean;
    }

    public String getHead() {
        return head;
    }

    public boolean isBgDark() {
        return isBgDark;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setBgDark(boolean bgDark) {
        isBgDark = bgDark;
    }

    public void setDrag(boolean drag) {
        isDrag = drag;
    }

    public void setEmojiBean(EmojiBean emojiBean) {
        this.emojiBean = emojiBean;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

}
