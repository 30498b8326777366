/*
 * Tracks one image through selection, upload and AI checks. It holds the local file path, the URI
 * path and the Uri it came from, the server url and picId it gets back, its size and position, and
 * its compressed size. It also keeps a set of separate flags and messages for AI detection and AI
 * rewrite. The class only stores what callers set. No method here ties one field to another,
 * except isGif, which reads realPath.
 */
package com.eltetix.kjq.trend.entity;

import android.net.Uri;
import android.text.TextUtils;

public class UploadImageBean {
    /**
     * Server-side values. They stay null until a caller sets them.
     */
    private String url, picId, aiRuleId;
    /**
     * Ints start at 0, so a width or height of 0 means not set yet.
     */
    private int index, width, height;
    private String realPath, uriPath;
    private Uri uri;
    private String aiInfo;
    /**
     * The detection and rewrite flags and their messages are independent. Nothing here clears the
     * fail message when a flag turns true, or the other way round.
     */
    private boolean aiGenerated;
    private boolean aiDetectFailed;
    private String aiDetectFailMsg;
    private boolean aiRewriteAttempted;
    private boolean aiRewriteOk;
    private String aiRewriteFailMsg;
    /** 压缩后文件大小（KB） */
    private long compressSizeKb;

    /**
     * Use this when the source Uri is already known. The server and AI fields keep their defaults.
     */
    public UploadImageBean(String realPath, String uriPath, Uri uri) {
        this.realPath = realPath;
        this.uriPath = uriPath;
        this.uri = uri;
    }


    /**
     * Same as the three-argument constructor, but uri stays null until setUri is called.
     */
    public UploadImageBean(String realPath, String uriPath) {
        this.realPath = realPath;
        this.uriPath = uriPath;
    }

    /**
     * Every field keeps its Java default: null, 0 or false.
     */
    public UploadImageBean() {

    }

    public String getAiDetectFailMsg() {
        return aiDetectFailMsg;
    }

    public String getAiInfo() {
        return aiInfo;
    }

    public String getAiRewriteFailMsg() {
        return aiRewriteFailMsg;
    }

    public String getAiRuleId() {
        return aiRuleId;
    }

    /**
     * Returns 0 until setCompressSizeKb has been called.
     */
    public long getCompressSizeKb() {
        return compressSizeKb;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public String getPicId() {
        return picId;
    }

    public String getRealPath() {
        return realPath;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUriPath() {
        return uriPath;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAiDetectFailed() {
        return aiDetectFailed;
    }

    public boolean isAiGenerated() {
        return aiGenerated;
    }

    public boolean isAiRewriteAttempted() {
        return aiRewriteAttempted;
    }

    public boolean isAiRewriteOk() {
        return aiRewriteOk;
    }

    /**
     * Reads realPath only, never uriPath or uri. It lowercases the path and looks for ".gif"
     * anywhere in it, so "a.GIF" and "x.gif.jpg" both give true. A null or empty path gives false.
     */
    public boolean isGif() {
        return !TextUtils.isEmpty(realPath) && realPath.toLowerCase().contains(".gif");
    }

    public void setAiDetectFailMsg(String aiDetectFailMsg) {
        this.aiDetectFailMsg = aiDetectFailMsg;
    }

    public void setAiDetectFailed(boolean aiDetectFailed) {
        this.aiDetectFailed = aiDetectFailed;
    }

    public void setAiGenerated(boolean aiGenerated) {
        this.aiGenerated = aiGenerated;
    }

    public void setAiInfo(String aiInfo) {
        this.aiInfo = aiInfo;
    }

    public void setAiRewriteAttempted(boolean aiRewriteAttempted) {
        this.aiRewriteAttempted = aiRewriteAttempted;
    }

    public void setAiRewriteFailMsg(String aiRewriteFailMsg) {
        this.aiRewriteFailMsg = aiRewriteFailMsg;
    }

    public void setAiRewriteOk(boolean aiRewriteOk) {
        this.aiRewriteOk = aiRewriteOk;
    }

    public void setAiRuleId(String aiRuleId) {
        this.aiRuleId = aiRuleId;
    }

    public void setCompressSizeKb(long compressSizeKb) {
        this.compressSizeKb = compressSizeKb;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
