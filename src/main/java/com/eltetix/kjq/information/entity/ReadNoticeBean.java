package com.eltetix.kjq.information.entity;

/**
 * The answer of /user/notice/readNotice; its callers read only the envelope.
 */
public class ReadNoticeBean {
}
