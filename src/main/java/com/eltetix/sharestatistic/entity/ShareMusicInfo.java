/*
 * Describes a music share: an SDescription with title, thumbnail and text, a play URL and a target
 * jump URL, plus the BaseShareInfo fields. Instances come from ShareMusicInfoBuilder, reached
 * through buildShareMusicInfo, whose chained setters fill fields in any order before build copies
 * them onto a fresh object without checks, leaving unset ones null.
 */
package com.eltetix.sharestatistic.entity;

import android.app.Activity;

import unnamed.ShareCallback;

/**
 * 分享音乐
 **/
public class ShareMusicInfo extends BaseShareInfo{

    public String getMusicPlayUrl() {
        return musicPlayUrl;
    }

    public String getTargetJumpUrl() {
        return targetJumpUrl;
    }

    public SDescription getWithDesc() {
        return withDesc;
    }


    private SDescription withDesc;

    private String musicPlayUrl;

    private String targetJumpUrl;

    /**
     * Its Activity, platform and callback fields are public and can be set without the setters;
     * the other three are reachable only through them.
     */
    public static final class ShareMusicInfoBuilder {

        public Activity activity;

        public SharePlatType platType;

        public ShareCallback callback;

        private SDescription withDesc;

        private String musicPlayUrl;

        private String targetJumpUrl;

        private ShareMusicInfoBuilder() {
        }

        public static ShareMusicInfoBuilder buildShareMusicInfo() {
            return new ShareMusicInfoBuilder();
        }

        public ShareMusicInfoBuilder with(Activity val) {
            activity = val;
            return this;
        }

        public ShareMusicInfoBuilder platType(SharePlatType val) {
            platType = val;
            return this;
        }

        /**
         * The SDescription is stored by reference, so changing it through its setters after build
         * also changes what getWithDesc returns.
         */
        public ShareMusicInfoBuilder withDesc(SDescription val) {
            withDesc = val;
            return this;
        }

        public ShareMusicInfoBuilder musicPlayUrl(String val) {
            musicPlayUrl = val;
            return this;
        }

        public ShareMusicInfoBuilder targetJumpUrl(String val) {
            targetJumpUrl = val;
            return this;
        }

        public ShareMusicInfoBuilder callback(ShareCallback cb){
            this.callback = cb;
            return this;
        }

        public ShareMusicInfo build() {
            ShareMusicInfo musicInfo = new ShareMusicInfo();
            musicInfo.withDesc = this.withDesc;
            musicInfo.targetJumpUrl = this.targetJumpUrl;
            musicInfo.musicPlayUrl = this.musicPlayUrl;
            musicInfo.platType = this.platType;
            musicInfo.activity = this.activity;
            musicInfo.callback = this.callback;
            return musicInfo;
        }
    }
}
