/*
 * Groups message counts as nullable Integers, where null means the count was never set.
 */
package com.eltetix.librarycommon.usercenter;

// 消息统计
public class NoticeStatusBean {
    private Integer newMineCount = null;

    // 动态
    private Integer dynamicCount = null;

    private Integer newNoticeCount = null;

    /**
     * Sets only the dynamic count; the other two counts stay null.
     */
    public static NoticeStatusBean createDynamic(Integer data) {
        NoticeStatusBean bean = new NoticeStatusBean();
        bean.setDynamicCount(data);
        return bean;
    }

    public Integer getDynamicCount() {
        return dynamicCount;
    }

    public Integer getNewMineCount() {
        return newMineCount;
    }

    public Integer getNewNoticeCount() {
        return newNoticeCount;
    }

    public void setDynamicCount(Integer dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public void setNewMineCount(Integer newMineCount) {
        this.newMineCount = newMineCount;
    }

    public void setNewNoticeCount(Integer newNoticeCount) {
        this.newNoticeCount = newNoticeCount;
    }
}
