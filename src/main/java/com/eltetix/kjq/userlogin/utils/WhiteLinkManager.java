/*
 * Keeps two host whitelists, a general one and a JS one, stored as string lists through SPUtils
 * under separate keys, and answers whether a URL's host is covered by one. Each add call replaces
 * the stored list, saving an empty list for null or empty input. Each check rereads the list and
 * matches host equality or a subdomain suffix, ignoring case.
 */
package com.eltetix.kjq.userlogin.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class WhiteLinkManager {
    private static final String SP_WHITE_LIST = "SP_WHITE_LIST";
    private static final String SP_JS_WHITE_LIST = "SP_JS_WHITE_LIST";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads. The instance holds no state of its own.
     */
    private static volatile WhiteLinkManager instance;

    private WhiteLinkManager() {
    }

    public static WhiteLinkManager getInstance() {
        if (instance == null) {
            synchronized (WhiteLinkManager.class) {
                if (instance == null) {
                    instance = new WhiteLinkManager();
                }
            }
        }

        return instance;
    }

    private boolean isInList(List<String> whiteLinkList, String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            if (NullChecker.isEmpty(whiteLinkList)) {
                return false;
            }

            //获取host
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            host = host.toLowerCase();

            //循环对比
            for (String whiteLink : whiteLinkList) {
                //过空
                if (TextUtils.isEmpty(whiteLink)) {
                    continue;
                }

                //如果不是host，则解析host
                if (whiteLink.contains("://")) {
                    Uri whiteLinkUri = Uri.parse(whiteLink);
                    whiteLink = whiteLinkUri.getHost();
                }
                if (TextUtils.isEmpty(whiteLink)) {
                    continue;
                }
                whiteLink = whiteLink.toLowerCase();

                //判断是否相等或为其子域名
                if (host.equals(whiteLink)) {
                    return true;
                } else if (host.endsWith("." + whiteLink)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception is reported through CrashUtil.normalCrash, and the URL counts as not
            // whitelisted.
            CrashUtil.normalCrash(e);
        }

        return false;
    }

    /**
     * Overwrites the whole stored list rather than appending to it.
     */
    public void addWhiteLink(List<String> oris) {
        SPUtils.putDataList(BaseApplication.getInstance(), SP_WHITE_LIST, NullChecker.isEmpty(oris) ? new ArrayList<>() : oris);
    }

    public void addJsWhiteLink(List<String> oris) {
        SPUtils.putDataList(BaseApplication.getInstance(), SP_JS_WHITE_LIST, NullChecker.isEmpty(oris) ? new ArrayList<>() : oris);
    }

    public boolean isInWhiteLine(String url) {
        List<String> urlList = SPUtils.getDataList(BaseApplication.getInstance(), SP_WHITE_LIST, String.class);
        return isInList(urlList, url);
    }

    public boolean isInJsWhiteLine(String url) {
        List<String> urlList = SPUtils.getDataList(BaseApplication.getInstance(), SP_JS_WHITE_LIST, String.class);
        return isInList(urlList, url);
    }
}
