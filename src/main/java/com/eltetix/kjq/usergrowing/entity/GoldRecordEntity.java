/*
 * Wraps a list of GoldRecordBean entries with a total page count.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.util.List;

public class GoldRecordEntity {

    private int totalPage;
    private List<GoldRecordBean> logList;

    /**
     * Returns the list as stored, null until setLogList is called.
     */
    public List<GoldRecordBean> getLogList() {
        return logList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setLogList(List<GoldRecordBean> logList) {
        this.logList = logList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
