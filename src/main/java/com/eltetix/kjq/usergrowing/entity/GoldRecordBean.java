/*
 * One gold record whose getters, except getClickMsg, replace null with a default: an empty string
 * for text, 0 for numbers and false for the flag.
 */
package com.eltetix.kjq.usergrowing.entity;

public class GoldRecordBean {
    private String remark;
    private String orderCode;
    /**
     * Starts at -1, so getGold returns -1 until a setter runs; only setGold(null) makes it return
     * 0.
     */
    private Integer gold = -1;
    private Boolean allowClick; // 是否允许点击
    private String clickMsg; // 点击消息提醒
    private Long createTime; // 发放日期
    private Integer pageType;

    /**
     * Returns false for null, so callers can unbox the result without a NullPointerException.
     */
    public Boolean getAllowClick() {
        if (allowClick == null) return false;
        return allowClick;
    }

    /**
     * The one getter with no default; it may return null.
     */
    public String getClickMsg() {
        return clickMsg;
    }

    public Long getCreateTime() {
        if (createTime == null) return 0L;
        return createTime;
    }

    public Integer getGold() {
        if (gold == null) return 0;
        return gold;
    }

    public String getOrderCode() {
        if (orderCode == null) return "";
        return orderCode;
    }

    public Integer getPageType() {
        if (pageType == null) return 0;
        return pageType;
    }

    public String getRemark() {
        if (remark == null) return "";
        return remark;
    }

    public void setAllowClick(Boolean allowClick) {
        this.allowClick = allowClick;
    }

    public void setClickMsg(String clickMsg) {
        this.clickMsg = clickMsg;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
