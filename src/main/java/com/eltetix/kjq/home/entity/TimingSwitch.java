/*
 * Holds a set of feature switches and two tuning numbers. Field initializers start the numbers at
 * 5 and 50, so a new instance carries those values until a setter replaces them, while every
 * boolean switch starts false, meaning off. Getters and setters pass values straight through with
 * no range checks, so zero or negative numbers are stored as given.
 */
package com.eltetix.kjq.home.entity;

public class TimingSwitch {

    /**
     * Starts at 5 and is read through getNoticeCenterTryTimes.
     */
    private int noticeCenterTryTimes = 5;

    /**
     * Starts at 50; setRollPageSize accepts any int, including 0.
     */
    private int rollPageSize = 50;

    /**
     * 是否开启collectionSearch
     */
    private boolean openCollectionSearch;
    /**
     * 是否开启游戏内扫码功能
     */
    private boolean openGame3Scan;
    /**
     * 是否开启游戏内绑定角色
     */
    private boolean bindRoleGame3;

    /**
     * 是否开启游戏内扫码功能
     */
    private boolean openGameScan;
    /**
     * 是否开启角色库
     */
    private boolean openRoleBox;

    /**
     * 是否开启角色库
     */
    private boolean openGame3RoleBox;
    /**
     * 是否开启游戏内绑定角色
     */
    private boolean bindRoleGame2;


    public int getNoticeCenterTryTimes() {
        return noticeCenterTryTimes;
    }

    public int getRollPageSize() {
        return rollPageSize;
    }

    /**
     * bindRoleGame2 and bindRoleGame3 are independent flags; setting one leaves the other
     * unchanged.
     */
    public boolean isBindRoleGame2() {
        return bindRoleGame2;
    }

    public boolean isBindRoleGame3() {
        return bindRoleGame3;
    }

    public boolean isOpenCollectionSearch() {
        return openCollectionSearch;
    }

    public boolean isOpenGame3RoleBox() {
        return openGame3RoleBox;
    }

    public boolean isOpenGame3Scan() {
        return openGame3Scan;
    }

    /**
     * openGameScan and openGame3Scan are separate switches that are read separately, even though
     * their field descriptions match.
     */
    public boolean isOpenGameScan() {
        return openGameScan;
    }

    public boolean isOpenRoleBox() {
        return openRoleBox;
    }

    public void setBindRoleGame2(boolean bindRoleGame2) {
        this.bindRoleGame2 = bindRoleGame2;
    }

    public void setBindRoleGame3(boolean bindRoleGame3) {
        this.bindRoleGame3 = bindRoleGame3;
    }

    public void setNoticeCenterTryTimes(int noticeCenterTryTimes) {
        this.noticeCenterTryTimes = noticeCenterTryTimes;
    }

    public void setOpenCollectionSearch(boolean openCollectionSearch) {
        this.openCollectionSearch = openCollectionSearch;
    }

    public void setOpenGame3RoleBox(boolean openGame3RoleBox) {
        this.openGame3RoleBox = openGame3RoleBox;
    }

    public void setOpenGame3Scan(boolean openGame3Scan) {
        this.openGame3Scan = openGame3Scan;
    }

    public void setOpenGameScan(boolean openGameScan) {
        this.openGameScan = openGameScan;
    }

    public void setOpenRoleBox(boolean openRoleBox) {
        this.openRoleBox = openRoleBox;
    }

    public void setRollPageSize(int rollPageSize) {
        this.rollPageSize = rollPageSize;
    }
}
