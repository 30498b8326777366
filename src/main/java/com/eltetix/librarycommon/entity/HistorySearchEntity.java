/*
 * Pairs a text entry with a long value; content stays null and systemMins stays 0 until their
 * setters run, and nothing here compares or orders entries.
 */
package com.eltetix.librarycommon.entity;

/**
 * 历史搜索内容
 */

public class HistorySearchEntity {

    private String content;
    private long systemMins;

    public String getContent() {
        return content;
    }

    public long getSystemMins() {
        return systemMins;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSystemMins(long systemMins) {
        this.systemMins = systemMins;
    }
}
