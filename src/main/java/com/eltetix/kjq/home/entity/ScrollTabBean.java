/*
 * Immutable value holding a show-top flag, a game id and an animation flag, all set once by the
 * constructor.
 */
package com.eltetix.kjq.home.entity;

public class ScrollTabBean {
    public ScrollTabBean(boolean isShowTop, int gameId, boolean needAnim) {
        this.isShowTop = isShowTop;
        this.gameId = gameId;
        this.needAnim = needAnim;
    }

    public final boolean isShowTop;
    public final int gameId;
    public final boolean needAnim;//部分特殊情况下是否需要动画
}
