package com.eltetix.basiclib.http.interceptor.logging;

/**
 * How much LoggingInterceptor prints: nothing, the request line, headers or the whole body.
 */
public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
