/*
 * Holds three ranking lists of the same RankListBean type, split into day, week and month, with
 * plain getters and setters. Each list stays null until its setter is called.
 */
package com.eltetix.kjq.home.entity;

import java.util.List;

public class FraternityResponse {

    private List<RankListBean> dayRankList;
    private List<RankListBean> monthRankList;
    private List<RankListBean> weekRankList;

    public List<RankListBean> getDayRankList() {
        return dayRankList;
    }

    public List<RankListBean> getMonthRankList() {
        return monthRankList;
    }

    public List<RankListBean> getWeekRankList() {
        return weekRankList;
    }

    public void setDayRankList(List<RankListBean> dayRankList) {
        this.dayRankList = dayRankList;
    }

    public void setMonthRankList(List<RankListBean> monthRankList) {
        this.monthRankList = monthRankList;
    }

    public void setWeekRankList(List<RankListBean> weekRankList) {
        this.weekRankList = weekRankList;
    }
}
