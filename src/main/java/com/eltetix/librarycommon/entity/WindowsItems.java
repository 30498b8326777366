/*
 * Describes one window entry with an id, a url, jump settings, a sort key and a force flag, and
 * lets callers check that the two identifying strings are present.
 */
package com.eltetix.librarycommon.entity;

import android.text.TextUtils;

public class WindowsItems {
    private int gameId;
    private String url;
    private String windowId;
    private int jumpType;
    private String jumpDetail;
    /**
     * A plain int that reads 0 when never set; nothing in this class orders items by it.
     */
    private int sort;
    private boolean appForce;

    public int getGameId() {
        return gameId;
    }

    public String getJumpDetail() {
        return jumpDetail;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public String getWindowId() {
        return windowId;
    }

    public boolean isAppForce() {
        return appForce;
    }

    /**
     * True only when windowId and url are both non-null and non-empty. For example, windowId "w1"
     * with url "" returns false. gameId, jumpType, jumpDetail, sort and appForce play no part in
     * the check.
     */
    public boolean isLegal() {
        return !TextUtils.isEmpty(windowId)
                && !TextUtils.isEmpty(url);
    }

    public void setAppForce(boolean appForce) {
        this.appForce = appForce;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setJumpDetail(String jumpDetail) {
        this.jumpDetail = jumpDetail;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

}
