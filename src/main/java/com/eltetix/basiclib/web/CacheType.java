package com.eltetix.basiclib.web;

/**
 * 请求方式
 */
public enum CacheType {
    /**
     * 普通请求
     */
    NORMAL,
    /**
     * 强制从本地读取
     */
    FORCE,
}
