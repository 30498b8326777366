/*
 * Holds one experience-log entry (points gained, when, what for and its type) plus a display label
 * loaded from string resources.
 */
package com.eltetix.kjq.usergrowing.entity;

import com.eltetix.basiclib.utils.Utils;
import com.eltetix.kjq.R;

public class UserExperienceRecordBean {

    /**
     * exp : 5
     * createTime : 2017-05-25 11:22:27
     * content : 每日登录
     * expType : 1
     */
    private int exp;
    private String createTime;
    private String content;
    /**
     * This is loaded as each instance is created, so Utils.getContext() must already return a
     * usable Context whenever a record is constructed.
     */
    public String exeText = Utils.getContext().getString(R.string.exeText);
    /**
     * Defaults to 1 until setExpType replaces it.
     */
    private int expType = 1;

    public String getContent() {
        return content;
    }

    public int getExpType() {
        return expType;
    }

    public int getExperienceNum() {
        return exp;
    }

    public String getTime() {
        return createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    public void setExperienceNum(int experienceNum) {
        this.exp = experienceNum;
    }

    public void setTime(String time) {
        this.createTime = time;
    }

}
