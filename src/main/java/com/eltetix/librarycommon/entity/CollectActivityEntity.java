/*
 * Mutable holder of one activity's display and vote state, filled and read through plain getters
 * and setters with no checks or derived values. The vote total countVote is kept as a String while
 * restVoteNum and userVote are ints, so callers must convert before comparing or adding them.
 */
package com.eltetix.librarycommon.entity;

public class CollectActivityEntity {
    private String activityId;
    private String activityName;
    private String activityUrl;
    private String afterVoteUrl;
    private String beforeVoteUrl;
    private String countVote;
    /**
     * For the four fields named with an is prefix, accessors drop it: isAuthor is read by
     * isAuthor() and written by setAuthor, and the same holds for isContestants, isEnd and
     * isTicket.
     */
    private boolean isAuthor;
    private boolean isContestants;
    private boolean isEnd;
    private boolean isTicket;
    private String picUrl;
    private int restVoteNum;
    /**
     * Has no is prefix in its name, yet its getter is isShowVoteEntrance.
     */
    private boolean showVoteEntrance;
    private int userVote;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getAfterVoteUrl() {
        return afterVoteUrl;
    }

    public String getBeforeVoteUrl() {
        return beforeVoteUrl;
    }

    /**
     * Returns the String as stored; null until setCountVote is called.
     */
    public String getCountVote() {
        return countVote;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRestVoteNum() {
        return restVoteNum;
    }

    public int getUserVote() {
        return userVote;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isContestants() {
        return isContestants;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isShowVoteEntrance() {
        return showVoteEntrance;
    }

    public boolean isTicket() {
        return isTicket;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAfterVoteUrl(String afterVoteUrl) {
        this.afterVoteUrl = afterVoteUrl;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setBeforeVoteUrl(String beforeVoteUrl) {
        this.beforeVoteUrl = beforeVoteUrl;
    }

    public void setContestants(boolean contestants) {
        isContestants = contestants;
    }

    public void setCountVote(String countVote) {
        this.countVote = countVote;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRestVoteNum(int restVoteNum) {
        this.restVoteNum = restVoteNum;
    }

    public void setShowVoteEntrance(boolean showVoteEntrance) {
        this.showVoteEntrance = showVoteEntrance;
    }

    public void setTicket(boolean ticket) {
        isTicket = ticket;
    }

    public void setUserVote(int userVote) {
        this.userVote = userVote;
    }
}
