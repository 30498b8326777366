/*
 * Holds one response page of orders awaiting verification. Besides the orders, it carries the
 * total count, an expiry timestamp kept as an unparsed string, the authorised city ids, a verifier
 * flag, and maxId and hasNext alongside the page. All members are plain accessors with no
 * defaults, so both lists stay null until they are set.
 */
package com.eltetix.librarycommon.entity;

import java.util.List;

public class PreVerifyBean {

    private int total;
    private String expireTimeStamp;//过期的时间
    private List<String> authCityIds;
    private boolean verifier;
    private String maxId;
    private boolean hasNext;

    /**
     * Elements are BookOrderDetail, the same type QrScan sends through a Parcel.
     */
    private List<BookOrderDetail> orders;

    public List<String> getAuthCityIds() {
        return authCityIds;
    }

    public String getExpireTimeStamp() {
        return expireTimeStamp;
    }

    public String getMaxId() {
        return maxId;
    }

    public List<BookOrderDetail> getOrders() {
        return orders;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isVerifier() {
        return verifier;
    }

    public void setAuthCityIds(List<String> authCityIds) {
        this.authCityIds = authCityIds;
    }

    public void setExpireTimeStamp(String expireTimeStamp) {
        this.expireTimeStamp = expireTimeStamp;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public void setOrders(List<BookOrderDetail> orders) {
        this.orders = orders;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVerifier(boolean verifier) {
        this.verifier = verifier;
    }
}
