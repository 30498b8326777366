/*
 * Builds a single ampersand-joined key=value query string for an account permission request. It
 * combines the stored fields with fixed values and with device and OS details read at the moment
 * getParams is called. The only setter shown is for isCommunity, and accessToken and mobile are
 * public fields.
 */
package com.eltetix.kjq.userlogin.entity;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SystemInformation;

import unnamed.DeviceIdentifier;

public class PermitAccountParamBean {


    //社区类型（0：普通；1：手机号密码类型）
    public static final int COMMUNITY_TYPE_NORMAL = 0;
    /**
     * These are the two intended values for isCommunity, but setIsCommunity accepts any int
     * without checking it against them.
     */
    public static final int COMMUNITY_TYPE_PHONE = 1;

    public String accessToken;
    public String mobile;
    private int isCommunity;
    private String sdkUserId;
    private String projectId;

    private String productId;
    private String channelId;
    private String pkgId;
    private String clientId;
    private int isSDK;

    /**
     * Values are appended raw, without URL encoding, and every pair ends with "&", so the result
     * always ends with a trailing ampersand. A null field is written as the text null and an int
     * as its decimal digits; for example, accessToken "abc" gives the start
     * "access_token=abc&user_id=". The mobile field is never included.
     */
    public String getParams() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("access_token").append("=").append(accessToken).append("&");
        stringBuilder.append("user_id").append("=").append(sdkUserId).append("&");
        stringBuilder.append("language").append("=").append("cn").append("&");

        stringBuilder.append("projectId").append("=").append(projectId).append("&");
        stringBuilder.append("productId").append("=").append(productId).append("&");
        stringBuilder.append("channelId").append("=").append(channelId).append("&");
        stringBuilder.append("client_id").append("=").append(clientId).append("&");

        // TextUtils.isEmpty is true for null or a zero-length string, so a missing identifier
        // gives "deviceNum=&" instead of "deviceNum=null&". The identifier is fetched twice, once
        // for the test and once for the value.
        if (TextUtils.isEmpty(DeviceIdentifier.getIdentify())) {
            stringBuilder.append("deviceNum").append("=").append("").append("&");
        } else {
            stringBuilder.append("deviceNum").append("=").append(DeviceIdentifier.getIdentify()).append("&");
        }

        stringBuilder.append("pkg").append("=").append("com.eltetix.kjq").append("&");
        stringBuilder.append("__e__").append("=").append("1").append("&");
        stringBuilder.append("redirect_uri").append("=").append("1").append("&");
        stringBuilder.append("response_type").append("=").append("code").append("&");
        stringBuilder.append("isSDK").append("=").append(isSDK).append("&");
        stringBuilder.append("platform").append("=").append("Android").append("&");
        stringBuilder.append("os").append("=").append("Android").append("&");
        // The OS version is looked up on each call through the application-wide instance, so
        // getParams needs BaseApplication to be initialised first.
        stringBuilder.append("osVersion").append("=").append(SystemInformation.getInstance(BaseApplication.getInstance()).getSystemVersion()).append("&");

        // This writes whatever int was last passed to setIsCommunity, or 0 if it was never called.
        stringBuilder.append("is_community").append("=").append(isCommunity).append("&");
        stringBuilder.append("sdkVersion").append("=").append(30400).append("&");


        return stringBuilder.toString();
    }


    public void setIsCommunity(int isCommunity) {
        this.isCommunity = isCommunity;
    }
}
