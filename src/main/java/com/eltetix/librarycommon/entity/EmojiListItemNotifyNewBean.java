package com.eltetix.librarycommon.entity;

/**
 * Change payload of an emoji packet row in the all-packets list: the packet's "new" highlight is
 * switched to isNew.
 */
public class EmojiListItemNotifyNewBean {
    private final boolean isNew;

    public EmojiListItemNotifyNewBean(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return isNew;
    }
}
