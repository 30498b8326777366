/*
 * Describes a share of one or more images with optional text and thumbnail, plus the BaseShareInfo
 * fields. It is filled through ShareImageInfoBuilder: obtain one from buildShareImageInfo, chain
 * the setters in any order, then call build, which copies every builder field onto a new instance.
 * Nothing is checked, so fields that are never set stay null.
 */
package com.eltetix.sharestatistic.entity;

import android.app.Activity;

import unnamed.ShareCallback;

/**
 * 单图或是多图分享
 **/
public class ShareImageInfo extends BaseShareInfo{

    public SImage[] getShareImages() {
        return shareImages;
    }

    public String getText() {
        return text;
    }

    public SImage getThumbImage() {
        return thumbImage;
    }

    private String text;

    private SImage thumbImage;

    private SImage[] shareImages;

    /**
     * A builder can call build repeatedly; each result is a new object, but all of them share the
     * same SImage array and image references.
     */
    public static final class ShareImageInfoBuilder {
        public Activity activity;

        public SharePlatType platType;

        public String text;

        public SImage thumbImage;

        public SImage[] shareImages;

        public ShareCallback callback;


        private ShareImageInfoBuilder() {
        }

        public static ShareImageInfoBuilder buildShareImageInfo() {
            return new ShareImageInfoBuilder();
        }

        public ShareImageInfoBuilder with(Activity val) {
            activity = val;
            return this;
        }

        public ShareImageInfoBuilder platType(SharePlatType val) {
            platType = val;
            return this;
        }

        public ShareImageInfoBuilder text(String val) {
            text = val;
            return this;
        }

        public ShareImageInfoBuilder thumbImage(SImage val) {
            thumbImage = val;
            return this;
        }

        /**
         * Calling with no arguments stores an empty array; never calling it leaves shareImages
         * null.
         */
        public ShareImageInfoBuilder shareImages(SImage... val) {
            shareImages = val;
            return this;
        }

        public ShareImageInfoBuilder callback(ShareCallback cb){
            this.callback = cb;
            return this;
        }

        public ShareImageInfo build() {
            ShareImageInfo shareImageInfo = new ShareImageInfo();
            shareImageInfo.text = this.text;
            shareImageInfo.shareImages = this.shareImages;
            shareImageInfo.thumbImage = this.thumbImage;
            shareImageInfo.platType = this.platType;
            shareImageInfo.activity = this.activity;
            shareImageInfo.callback = this.callback;
            return shareImageInfo;
        }
    }
}
