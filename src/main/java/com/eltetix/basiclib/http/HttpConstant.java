package com.eltetix.basiclib.http;

import com.eltetix.basiclib.utils.BuildConfigUtils;

/**
 * Addresses derived from the build config: the long connection lives on the API host, under
 * "websocket", with the ws/wss scheme.
 */
public class HttpConstant {
    public static final String BASE_WEB_SOCKET_URL =
            String.valueOf(BuildConfigUtils.getValue("Base_Url")).replaceFirst("^http", "ws") + "websocket";
}
