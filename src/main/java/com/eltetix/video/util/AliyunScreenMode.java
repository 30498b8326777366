package com.eltetix.video.util;

/**
 * 控件的显示模式
 * 区分横屏和竖屏
 */
public enum AliyunScreenMode {
    /***竖屏***/
    Small,
    /***横屏***/
    Full
}
