/*
 * Holds a single banner image address, set once through the constructor and kept in a public
 * field.
 */
package com.eltetix.kjq.home.entity;

public class TrendBannerBean {

    public String bannerUrl;

    public TrendBannerBean(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
