/*
 * Describes a video share: a network video URL, a text and an SDescription, plus the BaseShareInfo
 * fields. ShareVideoInfoBuilder, obtained through buildShareVideoInfo, gathers values via chained
 * setters in any order; build then copies all six onto a new instance with no validation, so
 * skipped values stay null.
 */
package com.eltetix.sharestatistic.entity;

import android.app.Activity;

import unnamed.ShareCallback;

/**
 * 分享视频
 **/
public class ShareVideoInfo extends BaseShareInfo{

    public String getNetVideoUrl() {
        return netVideoUrl;
    }

    public String getText() {
        return text;
    }

    public SDescription getWithDesc() {
        return withDesc;
    }


    private SDescription withDesc;

    private String netVideoUrl;

    private String text;

    /**
     * Activity, platform and callback are public fields here, while the description, video URL and
     * text can only be set through their setters.
     */
    public static final class ShareVideoInfoBuilder {

        public Activity activity;

        public SharePlatType platType;

        public ShareCallback callback;

        private SDescription withDesc;

        private String netVideoUrl;

        private String text;

        private ShareVideoInfoBuilder() {
        }

        public static ShareVideoInfoBuilder buildShareVideoInfo() {
            return new ShareVideoInfoBuilder();
        }

        public ShareVideoInfoBuilder with(Activity val) {
            activity = val;
            return this;
        }

        public ShareVideoInfoBuilder platType(SharePlatType val) {
            platType = val;
            return this;
        }

        public ShareVideoInfoBuilder withDesc(SDescription val) {
            withDesc = val;
            return this;
        }

        public ShareVideoInfoBuilder netVideoUrl(String val) {
            netVideoUrl = val;
            return this;
        }

        public ShareVideoInfoBuilder text(String val) {
            text = val;
            return this;
        }

        public ShareVideoInfoBuilder callback(ShareCallback cb){
            this.callback = cb;
            return this;
        }

        /**
         * Builders may be reused: each build returns a distinct object, though the SDescription it
         * holds is the same reference every time.
         */
        public ShareVideoInfo build() {
            ShareVideoInfo videoInfo = new ShareVideoInfo();
            videoInfo.withDesc = this.withDesc;
            videoInfo.netVideoUrl = this.netVideoUrl;
            videoInfo.text = this.text;
            videoInfo.callback = this.callback;
            videoInfo.activity = this.activity;
            videoInfo.platType = this.platType;
            return videoInfo;
        }
    }
}
