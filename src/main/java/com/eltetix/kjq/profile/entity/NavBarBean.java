package com.eltetix.kjq.profile.entity;

/**
 * The page's setAppNavbarText call: type 0 hides the right side of the title bar, 1 shows the share button,
 * 2 shows content as a text button.
 */
public class NavBarBean {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
