/*
 * Carries the state of one bottom tab's badge: whether it shows, its text, which tab it belongs
 * to, and a separate numeric count.
 */
package com.eltetix.kjq.home.entity;

public class MainBottomTabRedBean {
    private boolean show;
    private String redTxt;
    private int tabIndex;

    private int realNum;

    /**
     * The only constructor, so every instance must be given all four values at creation; the
     * setters can change them later.
     */
    public MainBottomTabRedBean(boolean show, String redTxt, int tabIndex, int realNum) {
        this.show = show;
        this.redTxt = redTxt;
        this.tabIndex = tabIndex;
        this.realNum = realNum;
    }

    public int getRealNum() {
        return realNum;
    }

    public void setRealNum(int realNum) {
        this.realNum = realNum;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getRedTxt() {
        return redTxt;
    }

    public void setRedTxt(String redTxt) {
        this.redTxt = redTxt;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
