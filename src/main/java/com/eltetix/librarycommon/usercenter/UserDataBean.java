/*
 * Plain mutable record of the logged-in user: token, id, name, avatar and frame URLs, gender,
 * signature and its review state, game range and status flags. UserCenter stores it as JSON and
 * reads it back. It carries two admin fields: the private isAdmin, exposed through isAdmin and
 * setAdmin, and the public admin field. After parsing, UserCenter.getLoginData copies a true admin
 * value into isAdmin.
 */
package com.eltetix.librarycommon.usercenter;

public class UserDataBean {
    private boolean isAdmin;
    private boolean enableChildMode;
    /**
     * Comma-separated game ids that UserCenter splits for its access checks.
     */
    private String gameRange;
    private int gender;
    private String headFrameUrl;
    private String headUrl;
    /**
     * Public and never changed by any method here; UserCenter reads it after loading to set
     * isAdmin.
     */
    public boolean admin = false;
    private Integer isRegister;
    private String signature;
    private String signatureReview;
    /**
     * -1 marks a status that has not been loaded, which makes UserCenter reload it from storage.
     */
    private int signatureReviewStatus = -1;
    private String token;
    private String userId;
    private String userName;
    private boolean unRegistering;

    public String getGameRange() {
        return gameRange;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Integer getIsRegister() {
        // A null value is reported as 0, so this getter never returns null.
        return isRegister == null ? 0 : isRegister;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureReview() {
        return signatureReview;
    }

    public int getSignatureReviewStatus() {
        return signatureReviewStatus;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isEnableChildMode() {
        return enableChildMode;
    }

    public boolean isUnRegistering() {
        return unRegistering;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setEnableChildMode(boolean enableChildMode) {
        this.enableChildMode = enableChildMode;
    }

    public void setGameRange(String gameRange) {
        this.gameRange = gameRange;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIsRegister(Integer isRegister) {
        this.isRegister = isRegister;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignatureReview(String signatureReview) {
        this.signatureReview = signatureReview;
    }

    public void setSignatureReviewStatus(int signatureReviewStatus) {
        this.signatureReviewStatus = signatureReviewStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnRegistering(boolean unRegistering) {
        this.unRegistering = unRegistering;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
