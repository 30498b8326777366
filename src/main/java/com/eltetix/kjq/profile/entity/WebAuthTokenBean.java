/*
 * Holds an appId and pkgId pair as Strings.
 */
package com.eltetix.kjq.profile.entity;

public class WebAuthTokenBean {

    private String appId;
    private String pkgId;

    public String getAppId() {
        return appId;
    }

    public String getPkgId() {
        return pkgId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    @Override
    public String toString() {
        return "WebAuthTokenBean{" +
                "appId='" + appId + '\'' +
                ", pkgId='" + pkgId + '\'' +
                '}';
    }
}
