// Stand-in for the Aliyun player's ErrorCode (not served by Maven Central): the codes the app tells apart.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_SERVER_MPS_INVALID_AUTHTIMEOUT,
    ERROR_LOADING_TIMEOUT,
    ERROR_NETWORK_CONNECT_TIMEOUT,
    ERROR_NETWORK_HTTP_400,
    ERROR_NETWORK_HTTP_403,
    ERROR_NETWORK_HTTP_4XX,
    ERROR_NETWORK_HTTP_5XX,
    ERROR_DATASOURCE_EMPTYURL;

    /** The number reported with an error; this stand-in numbers the codes by their position. */
    public int getValue() {
        return ordinal();
    }
}
