/*
 * Holds a user's task progress: today's gold earned and the daily gold cap, both kept as strings,
 * and two lists of tasks, daily and growth, that share one taskDetail shape. Each taskDetail
 * carries a progress fraction, a skip type, how many actions are needed and done, a post id, a
 * times count, a remark, and the experience and gold it awards. Nothing here computes or checks
 * any value; every field is set from outside and read back as is.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.util.List;

public class UserTaskProcessEntity {
    /**
     * Both gold values are strings, so any numeric comparison with maxDailyGold needs parsing
     * first.
     */
    private String currentDailyGold;
    private String maxDailyGold;
    /**
     * dailyTask and growTask hold the same element type and are filled independently; either one
     * is null until it is set.
     */
    private List<taskDetail> dailyTask;
    private List<taskDetail> growTask;

    public String getCurrentDailyGold() {
        return currentDailyGold;
    }

    public List<taskDetail> getDailyTask() {
        return dailyTask;
    }

    public List<taskDetail> getGrowTask() {
        return growTask;
    }

    public String getMaxDailyGold() {
        return maxDailyGold;
    }

    public void setCurrentDailyGold(String currentDailyGold) {
        this.currentDailyGold = currentDailyGold;
    }

    public void setDailyTask(List<taskDetail> dailyTask) {
        this.dailyTask = dailyTask;
    }

    public void setGrowTask(List<taskDetail> growTask) {
        this.growTask = growTask;
    }

    public void setMaxDailyGold(String maxDailyGold) {
        this.maxDailyGold = maxDailyGold;
    }

    public static class taskDetail {

        /**
         * process : 0.4
         * skipType : 0
         * needActionTimes : 5
         * completeTimes : 2
         * postId: "59506ab443724f32c3d74c97"
         * times : 1
         * remark : 成长任务描述 2
         * gainExp : 20
         * gainGold : 200
         */

        private float process;
        private int skipType;
        private int needActionTimes;
        private int completeTimes;
        private String postId;
        private int times;
        private String remark;
        private int gainExp;
        private int gainGold;

        public int getCompleteTimes() {
            return completeTimes;
        }

        public int getGainExp() {
            return gainExp;
        }

        public int getGainGold() {
            return gainGold;
        }

        public int getNeedActionTimes() {
            return needActionTimes;
        }

        public String getPostId() {
            return postId;
        }

        /**
         * process is stored, not derived. The sample's 0.4 matches completeTimes 2 over
         * needActionTimes 5, but the fraction is never recomputed here when those counts change.
         */
        public float getProcess() {
            return process;
        }

        public String getRemark() {
            return remark;
        }

        public int getSkipType() {
            return skipType;
        }

        public int getTimes() {
            return times;
        }

        public void setCompleteTimes(int completeTimes) {
            this.completeTimes = completeTimes;
        }

        public void setGainExp(int gainExp) {
            this.gainExp = gainExp;
        }

        public void setGainGold(int gainGold) {
            this.gainGold = gainGold;
        }

        public void setNeedActionTimes(int needActionTimes) {
            this.needActionTimes = needActionTimes;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setProcess(float process) {
            this.process = process;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
