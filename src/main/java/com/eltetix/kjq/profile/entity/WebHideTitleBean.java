package com.eltetix.kjq.profile.entity;

/**
 * The page's setNavigationBarHidden call: whether the native title bar is hidden.
 */
public class WebHideTitleBean {
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }
}
