/*
 * Wraps the list of experience-log records; the field is named expLogs while its accessors are
 * getList and setList.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.util.List;

public class UserExperienceRecordEntity {
    private List<UserExperienceRecordBean> expLogs;

    public List<UserExperienceRecordBean> getList() {
        return expLogs;
    }

    public void setList(List<UserExperienceRecordBean> list) {
        this.expLogs = list;
    }
}
