/*
 * Pairs a PageState with optional text; each static factory builds a new packet for one state, and
 * only empty(String) fills content.
 */
package com.eltetix.basiclib.entity;

import com.eltetix.basiclib.utils.PageState;

public class PageStatePacket {

    /**
     * Final, so a packet never changes state; a different state needs a new packet.
     */
    public final PageState pageState;

    /**
     * Mutable and null unless set; the packets from empty() and from empty("No data") share the
     * same state and differ only here.
     */
    public String content;

    public PageStatePacket(PageState pageState) {
        this.pageState = pageState;
    }

    /**
     * Each factory call returns a fresh object, so compare packets by pageState, not by reference.
     */
    public static PageStatePacket content() {
        PageStatePacket packet = new PageStatePacket(PageState.CONTENT);
        return packet;
    }

    public static PageStatePacket error() {
        PageStatePacket packet = new PageStatePacket(PageState.ERROR);
        return packet;
    }

    public static PageStatePacket trendError() {
        PageStatePacket packet = new PageStatePacket(PageState.TREND_ERROR);
        return packet;
    }

    public static PageStatePacket empty() {
        PageStatePacket packet = new PageStatePacket(PageState.EMPTY);
        return packet;
    }

    public static PageStatePacket empty(String content) {
        PageStatePacket packet = new PageStatePacket(PageState.EMPTY);
        packet.content = content;
        return packet;
    }

    public static PageStatePacket trendEmpty() {
        PageStatePacket packet = new PageStatePacket(PageState.TREND_EMPTY);
        return packet;
    }

    public static PageStatePacket login() {
        PageStatePacket packet = new PageStatePacket(PageState.LOGIN);
        return packet;
    }

    public static PageStatePacket loading() {
        PageStatePacket packet = new PageStatePacket(PageState.LOADING);
        return packet;
    }
}
