package com.eltetix.kjq.userlogin.entity;

/**
 * The address of the web account SDK's login page (config/dict/getSdkLoginUrl); SDKUtil keeps it to
 * recognise that page and to build the account-centre link.
 */
public class SdkLoginBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
