/*
 * Names the page strings a push can target. SOURCE retention drops the annotation after
 * compilation, but its String constants remain usable.
 */
package com.eltetix.kjq.push.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PushPageTYpe {
    String PAGE_REPLY_LIST = "ReplyListActivity";
    String PAGE_POST_DETAIL = "PostDetailActivity";
    String PAGE_NOTIFY_DETAIL = "NoticeDetailActivity";
    String PAGE_SPLASH = "SplashActivity";
    String PAGE_H5 = "WebActivity";
}
