package com.eltetix.kjq.information.entity;

/**
 * The answer of /user/notice/detail: the notice under "detail".
 */
public class NoticeDetailBean {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }
}
