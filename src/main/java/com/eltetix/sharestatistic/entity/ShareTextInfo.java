/*
 * Describes a text share with an optional thumbnail, plus the BaseShareInfo fields.
 * ShareTextInfoBuilder, obtained from buildShareTextInfo, collects values through chained setters
 * in any order, and build copies them onto a new instance without any validation, so anything not
 * set stays null.
 */
package com.eltetix.sharestatistic.entity;

import android.app.Activity;

import unnamed.ShareCallback;

public class ShareTextInfo extends BaseShareInfo{

    public String getText() {
        return text;
    }


    public SImage getThumbImage() {
        return thumbImage;
    }

    private String text;

    private SImage thumbImage;

    /**
     * The Activity, platform and callback fields are public, so they can be assigned directly
     * instead of through with, platType and callback.
     */
    public static final class ShareTextInfoBuilder {

        public Activity activity;

        public SharePlatType platType;

        public ShareCallback callback;

        private String text;

        private SImage thumbImage;

        private ShareTextInfoBuilder() {
        }

        public static ShareTextInfoBuilder buildShareTextInfo() {
            return new ShareTextInfoBuilder();
        }

        public ShareTextInfoBuilder with(Activity val) {
            activity = val;
            return this;
        }

        public ShareTextInfoBuilder platType(SharePlatType val) {
            platType = val;
            return this;
        }


        public ShareTextInfoBuilder thumbImage(SImage val) {
            thumbImage = val;
            return this;
        }

        public ShareTextInfoBuilder text(String val) {
            text = val;
            return this;
        }

        public ShareTextInfoBuilder callback(ShareCallback cb){
            this.callback = cb;
            return this;
        }

        /**
         * Each call creates a separate instance, so one builder can produce several requests that
         * share the same thumbnail object.
         */
        public ShareTextInfo build() {
            ShareTextInfo videoInfo = new ShareTextInfo();
            videoInfo.text = this.text;
            videoInfo.callback = this.callback;
            videoInfo.activity = this.activity;
            videoInfo.platType = this.platType;
            videoInfo.thumbImage = this.thumbImage;
            return videoInfo;
        }
    }
}
