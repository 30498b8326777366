/*
 * Holds one page of tool notices. The outer bean carries the paging values and the sender name,
 * and it owns a list of ToolsInnerBean items. Each item is a flat notice record with getters and
 * setters, plus two derived strings recomputed on each call: a message style code taken from
 * picUrl, and a sender label for tracking that joins the source and game names.
 */
package com.eltetix.kjq.information.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Every field is a reference type with no initializer, so each getter returns null until its
 * setter is called. In particular, hasNext and ignoreHistory have no default the way the primitive
 * fields do.
 */
public class ToolsBean {
    private Integer hasNext;
    private Boolean ignoreHistory;
    private List<ToolsInnerBean> list;
    private String senderName;

    public Integer getHasNext() {
        return this.hasNext;
    }

    public Boolean getIgnoreHistory() {
        return this.ignoreHistory;
    }

    public List<ToolsInnerBean> getList() {
        return this.list;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public void setIgnoreHistory(Boolean ignoreHistory) {
        this.ignoreHistory = ignoreHistory;
    }

    public void setList(List<ToolsInnerBean> list) {
        this.list = list;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Declared as a non-static inner class, so every instance holds a reference to an enclosing
     * ToolsBean. Creating one directly needs an outer instance, written as outer.new
     * ToolsInnerBean().
     */
    public class ToolsInnerBean {
        private String comeFrom;
        private String gameName;
        private String iconUrl;
        private String id;
        private String link;
        private String linkContent;
        private String linkTarget;
        private int linkType;
        private String noticeContent;
        private String noticeIcon;
        private String noticeIconV2;
        private String noticeText;
        private String noticeTitle;
        private int noticeType;
        private String picUrl;
        private int readState;
        private String showTime;
        private String sourceName;
        private int uiType;

        public String getComeFrom() {
            return this.comeFrom;
        }

        public String getGameName() {
            return this.gameName;
        }

        public String getIconUrl() {
            return this.iconUrl;
        }

        public String getId() {
            return this.id;
        }

        public String getLink() {
            return this.link;
        }

        public String getLinkContent() {
            return this.linkContent;
        }

        public String getLinkTarget() {
            return this.linkTarget;
        }

        public int getLinkType() {
            return this.linkType;
        }

        /**
         * Uses the same rule as the reply notices: "1" when picUrl is null or empty, and "2" when
         * a picture URL is present.
         */
        public String getMsgStyle() {
            return TextUtils.isEmpty(getPicUrl()) ? "1" : "2";
        }

        public String getNoticeContent() {
            return this.noticeContent;
        }

        public String getNoticeIcon() {
            return this.noticeIcon;
        }

        public String getNoticeIconV2() {
            return this.noticeIconV2;
        }

        public String getNoticeText() {
            return this.noticeText;
        }

        public String getNoticeTitle() {
            return this.noticeTitle;
        }

        public int getNoticeType() {
            return this.noticeType;
        }

        public String getPicUrl() {
            return this.picUrl;
        }

        public int getReadState() {
            return this.readState;
        }

        public String getShowTime() {
            return this.showTime;
        }

        public String getSourceName() {
            return this.sourceName;
        }

        /**
         * Returns "" unless both sourceName and gameName are non-empty. Otherwise it joins them
         * with a hyphen, so "Helper" and "Game" give "Helper-Game". A missing game name never
         * produces a trailing "Helper-".
         */
        public String getTrackSender() {
            return (TextUtils.isEmpty(getSourceName()) || TextUtils.isEmpty(getGameName())) ? "" : (getSourceName() + "-") + getGameName();
        }

        public int getUiType() {
            return this.uiType;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkContent(String linkContent) {
            this.linkContent = linkContent;
        }

        public void setLinkTarget(String linkTarget) {
            this.linkTarget = linkTarget;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public void setNoticeIcon(String noticeIcon) {
            this.noticeIcon = noticeIcon;
        }

        public void setNoticeIconV2(String noticeIconV2) {
            this.noticeIconV2 = noticeIconV2;
        }

        public void setNoticeText(String noticeText) {
            this.noticeText = noticeText;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setUiType(int uiType) {
            this.uiType = uiType;
        }
    }
}
