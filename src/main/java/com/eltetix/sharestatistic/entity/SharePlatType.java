/*
 * Lists the five platforms a share request can target via platType.
 */
package com.eltetix.sharestatistic.entity;

public enum SharePlatType {

    QQ, QZONE, WeChat, WeChatCircle, Weibo
}
