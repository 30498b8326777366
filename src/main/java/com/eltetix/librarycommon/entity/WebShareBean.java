/*
 * Collects the settings for one share or copy request, including text, image data, target and
 * redirect details, callback identifiers and display flags, as a mutable bean with a getter and
 * setter per field. No method reads one field to decide another, so any combination of values can
 * be set.
 */
package com.eltetix.librarycommon.entity;

public class WebShareBean {
    /**
     * Both base64 and thumbImageBase64 are plain strings; this class neither encodes nor decodes
     * them.
     */
    private String base64;
    private String callbackId;
    /**
     * channelType, contentType and redirectType are int codes that read 0 when never set; their
     * meanings are not defined in this class.
     */
    private int channelType;
    private String contentToCopy;
    private int contentType;
    private String eventId;
    private String gameId;
    /**
     * Its accessors are getGametool_id and setGametool_id, whose names do not follow the field
     * name.
     */
    private String gameToolId;
    /**
     * Separate from callbackId: each has its own accessors, and neither is derived from the other.
     */
    private String H5CallBackId;

    private String redirectContent;
    private int redirectType;
    private String roleId;
    private String shareDesc;
    private String shareTitle;
    private String shareType;
    private String shareUrl;
    private String thumbImageBase64;
    private String weiboDesc;
    private String weiboTitle;
    /**
     * isWeiboShareSupported and isChooseRole keep the is prefix in the field name, while their
     * setters drop it, as setWeiboShareSupported and setChooseRole.
     */
    private boolean isWeiboShareSupported;
    private boolean isChooseRole;
    /**
     * Unlike every other boolean here, needSavePicToast and needTrack start true, so a new bean
     * reports true from isNeedSavePicToast and isNeedTrack until a setter sets them false.
     */
    private boolean needSavePicToast = true;
    private boolean needTrack = true;

    /**
     * Defaults to false; only setInit changes it.
     */
    private boolean init;

    public boolean isNeedTrack() {
        return needTrack;
    }

    public void setNeedTrack(boolean needTrack) {
        this.needTrack = needTrack;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * Returns the stored string unchanged, with no decoding.
     */
    public String getBase64() {
        return base64;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getContentToCopy() {
        return contentToCopy;
    }

    public int getContentType() {
        return contentType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Reads gameToolId; the accessor name uses a different case and an underscore.
     */
    public String getGametool_id() {
        return gameToolId;
    }

    public String getH5CallBackId() {
        return H5CallBackId;
    }

    public String getRedirectContent() {
        return redirectContent;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getThumbImageBase64() {
        return thumbImageBase64;
    }

    public String getWeiboDesc() {
        return weiboDesc;
    }

    public String getWeiboTitle() {
        return weiboTitle;
    }

    public boolean isWeiboShareSupported() {
        return isWeiboShareSupported;
    }

    public boolean isChooseRole() {
        return isChooseRole;
    }

    public boolean isNeedSavePicToast() {
        return needSavePicToast;
    }

    public void setWeiboShareSupported(boolean weiboShareSupported) {
        isWeiboShareSupported = weiboShareSupported;
    }

    public void setH5CallBackId(String h5CallBackId) {
        this.H5CallBackId = h5CallBackId;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setChooseRole(boolean chooseRole) {
        isChooseRole = chooseRole;
    }

    public void setContentToCopy(String contentToCopy) {
        this.contentToCopy = contentToCopy;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGametool_id(String gameToolId) {
        this.gameToolId = gameToolId;
    }

    public void setNeedSavePicToast(boolean needSavePicToast) {
        this.needSavePicToast = needSavePicToast;
    }

    public void setRedirectContent(String redirectContent) {
        this.redirectContent = redirectContent;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setThumbImageBase64(String thumbImageBase64) {
        this.thumbImageBase64 = thumbImageBase64;
    }

    public void setWeiboDesc(String weiboDesc) {
        this.weiboDesc = weiboDesc;
    }

    public void setWeiboTitle(String weiboTitle) {
        this.weiboTitle = weiboTitle;
    }
}
