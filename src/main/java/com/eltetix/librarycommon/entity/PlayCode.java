/*
 * Holds three strings with getters and setters and no logic; each stays null until its setter
 * runs, and nothing here checks or formats them.
 */
package com.eltetix.librarycommon.entity;

public class PlayCode {
    private String playAuth;
    private String uploadAuth;
    private String videoId;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
