package com.eltetix.librarycommon.entity;

/**
 * The page's cacheData/getCacheData calls: a value kept on the device under the page's key (an empty value
 * removes it).
 */
public class WebCacheBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
