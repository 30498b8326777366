/*
 * Describes a share of a URL string with an attached SDescription, plus the BaseShareInfo fields.
 * ShareUrlInfoBuilder, from buildShareUrlInfo, takes values through chained setters that each
 * return the builder, and build copies all five onto a new ShareUrlInfo without checking any of
 * them.
 */
package com.eltetix.sharestatistic.entity;

import android.app.Activity;

import unnamed.ShareCallback;

/**
 * 分享网页之类
 **/
public class ShareUrlInfo extends BaseShareInfo{

    public String getShareUrl() {
        return shareUrl;
    }

    public SDescription getWithDesc() {
        return withDesc;
    }


    private SDescription withDesc;

    private String shareUrl;

    /**
     * Only withDesc and shareUrl are private; activity, platType and callback may also be set by
     * direct field access.
     */
    public static final class ShareUrlInfoBuilder {

        public Activity activity;

        public SharePlatType platType;

        public ShareCallback callback;

        private SDescription withDesc;

        private String shareUrl;

        private ShareUrlInfoBuilder() {
        }

        public static ShareUrlInfoBuilder buildShareUrlInfo() {
            return new ShareUrlInfoBuilder();
        }

        public ShareUrlInfoBuilder with(Activity val) {
            activity = val;
            return this;
        }

        public ShareUrlInfoBuilder platType(SharePlatType val) {
            platType = val;
            return this;
        }

        public ShareUrlInfoBuilder withDesc(SDescription val) {
            withDesc = val;
            return this;
        }

        public ShareUrlInfoBuilder shareUrl(String val) {
            shareUrl = val;
            return this;
        }

        public ShareUrlInfoBuilder callback(ShareCallback cb){
            this.callback = cb;
            return this;
        }

        /**
         * An unset withDesc or shareUrl reaches the result as null, and getWithDesc then returns
         * null too.
         */
        public ShareUrlInfo build() {
            ShareUrlInfo urlInfo = new ShareUrlInfo();
            urlInfo.withDesc = this.withDesc;
            urlInfo.shareUrl = this.shareUrl;
            urlInfo.platType = this.platType;
            urlInfo.activity = this.activity;
            urlInfo.callback = this.callback;
            return urlInfo;
        }
    }
}
