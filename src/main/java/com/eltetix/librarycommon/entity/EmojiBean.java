/*
 * Describes an emoji package and its items, with two factories for special entries. buildRecent
 * makes a package bean flagged as the recently used group, with a fixed id string and no item
 * list. buildTextItem makes an item flagged as text whose name holds the text itself. All other
 * state is set and read through plain setters and getters.
 */
package com.eltetix.librarycommon.entity;

import java.util.List;

public class EmojiBean {
    private List<EmojiNetInnerItem> emojiList;
    private String id;
    private String mainImgUrl;
    private String packageSize;
    /**
     * 是否是最近使用emoji
     */
    private boolean isRecent = false;
    private String timingActive;
    private String title;

    /**
     * Sets only id and isRecent; emojiList, title and the image fields stay null, so getEmojiList
     * returns null on the result until setEmojiList is called.
     */
    public static EmojiBean buildRecent(){
        EmojiBean bean = new EmojiBean();
        // Every call uses the same literal, so all beans from buildRecent share one id value.
        bean.setId("-0xff"); //唯一id value
        bean.setRecent(true);
        return bean;
    }

    public List<EmojiNetInnerItem> getEmojiList() {
        return emojiList;
    }

    public String getId() {
        return id;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getTimingActive() {
        return timingActive;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRecent() {
        return isRecent;
    }

    public void setEmojiList(List<EmojiNetInnerItem> emojiList) {
        this.emojiList = emojiList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public void setRecent(boolean recent) {
        isRecent = recent;
    }

    public void setTimingActive(String timingActive) {
        this.timingActive = timingActive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One emoji in a package; packageId is a separate String field and is not checked against the
     * enclosing EmojiBean's id.
     */
    public static class EmojiNetInnerItem {
        private String id;
        private String imgSize;
        private String imgUrl;
        /**
         * Plain int with default 0; nothing here keeps it unique or ordered.
         */
        private int index;
        private String name;
        private String packageId;
        /**
         * 是否是文字类型的表情
         */
        private boolean isText = false;

        /**
         * Sets isText and stores the text as name; id, imgUrl, imgSize and packageId stay null and
         * index stays 0.
         */
        public static EmojiNetInnerItem buildTextItem(String text){
            EmojiNetInnerItem item = new EmojiNetInnerItem();
            item.setText(true);
            item.setName(text);
            return item;
        }

        public String getId() {
            return id;
        }

        public String getImgSize() {
            return imgSize;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getPackageId() {
            return packageId;
        }

        public boolean isText() {
            return isText;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgSize(String imgSize) {
            this.imgSize = imgSize;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setText(boolean text) {
            isText = text;
        }
    }
}
