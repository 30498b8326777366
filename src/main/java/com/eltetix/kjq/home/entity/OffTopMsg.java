/*
 * An immutable message pairing a game id with a float progress value and the app bar's vertical
 * scroll offset and total length, all fixed at construction.
 */
package com.eltetix.kjq.home.entity;

public class OffTopMsg {
    public final int gameId;
    public final float progress;
    public final int appbarLayoutVerScroll;
    public final int appbarLayoutVerLength;

    public OffTopMsg(int gameId, float progress, int appbarLayoutVerScroll, int appbarLayoutVerLength) {
        this.gameId = gameId;
        this.progress = progress;
        this.appbarLayoutVerScroll = appbarLayoutVerScroll;
        this.appbarLayoutVerLength = appbarLayoutVerLength;
    }
}
