/*
 * Carries a snapshot of one download's status, keyed by downloadId, with three constructors: one
 * for the start or pause case, one for the progress case and one for the failure case.
 */
package com.eltetix.basiclib.entity;

public class DownloadBean {

    /** ------------DownloadStatus Beg-------------- */
    /**
     * 下载状态
     */
    public static final int START = 0; //开始下载
    public static final int PAUSE = 1; //下载暂停
    public static final int CANCEL = 2;//下载取消
    public static final int RUNNING = 3;  //下载中
    /**
     * The codes run 0 to 3 and then 5 and 6, with no 4; state is a plain int, so nothing stops
     * other values from being stored.
     */
    public static final int COMPLETE = 5; //下载完成
    public static final int ERROR = 6;    //下载错误
    /** ------------DownloadStatus End-------------- */

    public int state;
    public int failCount;
    public long currentBytes;
    public long totalBytes;
    public String errorMsg;
    public int downloadId;

    public DownloadBean(int downloadId, int state) {
        this.state = state;
        this.downloadId = downloadId;
    }

    /**
     * Leaves errorMsg null and failCount 0; only this constructor sets the byte counts.
     */
    public DownloadBean(int downloadId, int state, long currentBytes, long totalBytes) {
        this.state = state;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
        this.downloadId = downloadId;
    }

    public DownloadBean(int downloadId, int state, String errorMsg, int failCount) {
        this.state = state;
        this.errorMsg = errorMsg;
        this.downloadId = downloadId;
        this.failCount = failCount;
    }
}
