/*
 * Mutable order record with a getter and setter per field, which Android can pass between
 * components as a Parcelable. writeToParcel writes the fields in one fixed order and the Parcel
 * constructor reads them back in that same order; CREATOR hands Parcel data to that constructor
 * and builds arrays. Any field added or moved must be changed in both methods at the same
 * position, or every later value is read into the wrong field.
 */
package com.eltetix.librarycommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BookOrderDetail implements Parcelable {
    private String activityCityId;
    private String activityName;
    private String addrFull;
    private String addrShort;
    private int cancelCount;
    private int cancelLimit;
    private String cityName;
    private String coverUrl;
    private String createTime;
    private String endTime;
    private int expireLimit;
    /**
     * Coordinates are doubles; writeToParcel writes lng before lat, the reverse of the declaration
     * order here.
     */
    private double lat;
    private double lng;
    private String orderCode;
    /**
     * Carried through the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean paused;
    private int qrMode;
    private int qrRefreshInterval;
    private String ruleModules;
    private String slotDate;
    private String startTime;
    private int status;
    private String traceId;
    private String userName;
    private String userPhone;
    private String verifyEndTime;
    private String verifyStartTime;
    private String verifyTime;
    private String yellowMsg;

    public String getActivityCityId() {
        return activityCityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAddrFull() {
        return addrFull;
    }

    public String getAddrShort() {
        return addrShort;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public int getCancelLimit() {
        return cancelLimit;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExpireLimit() {
        return expireLimit;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getQrMode() {
        return qrMode;
    }

    public int getQrRefreshInterval() {
        return qrRefreshInterval;
    }

    public String getRuleModules() {
        return ruleModules;
    }

    public String getSlotDate() {
        return slotDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getVerifyEndTime() {
        return verifyEndTime;
    }

    public String getVerifyStartTime() {
        return verifyStartTime;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public String getYellowMsg() {
        return yellowMsg;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setActivityCityId(String activityCityId) {
        this.activityCityId = activityCityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAddrFull(String addrFull) {
        this.addrFull = addrFull;
    }

    public void setAddrShort(String addrShort) {
        this.addrShort = addrShort;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public void setCancelLimit(int cancelLimit) {
        this.cancelLimit = cancelLimit;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpireLimit(int expireLimit) {
        this.expireLimit = expireLimit;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setQrMode(int qrMode) {
        this.qrMode = qrMode;
    }

    public void setQrRefreshInterval(int qrRefreshInterval) {
        this.qrRefreshInterval = qrRefreshInterval;
    }

    public void setRuleModules(String ruleModules) {
        this.ruleModules = ruleModules;
    }

    public void setSlotDate(String slotDate) {
        this.slotDate = slotDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setVerifyEndTime(String verifyEndTime) {
        this.verifyEndTime = verifyEndTime;
    }

    public void setVerifyStartTime(String verifyStartTime) {
        this.verifyStartTime = verifyStartTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public void setYellowMsg(String yellowMsg) {
        this.yellowMsg = yellowMsg;
    }

    /**
     * Returns 0 because no field is a file descriptor; every value written is a String, int,
     * double or byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values in a fixed order that the Parcel constructor mirrors one to one; flags is
     * not read. Null String fields go through writeString and come back as null through
     * readString. The order here, not the field declaration order, is the contract with the
     * reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeString(this.activityName);
        dest.writeString(this.coverUrl);
        dest.writeString(this.cityName);
        dest.writeString(this.addrShort);
        dest.writeString(this.addrFull);
        // Longitude first, then latitude; the constructor reads them in this same order, so
        // changing only one side would swap the two coordinates.
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeString(this.slotDate);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.status);
        // true becomes 1 and false 0, since this sequence uses writeByte for the boolean.
        dest.writeByte(this.paused ? (byte) 1 : (byte) 0);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.verifyStartTime);
        dest.writeString(this.verifyEndTime);
        dest.writeString(this.verifyTime);
        dest.writeString(this.createTime);
        dest.writeString(this.ruleModules);
        // Three ints go out as cancelLimit, expireLimit, cancelCount, an order that differs from
        // the field list; the reader follows this order, not the declarations.
        dest.writeInt(this.cancelLimit);
        dest.writeInt(this.expireLimit);
        dest.writeInt(this.cancelCount);
        dest.writeInt(this.qrMode);
        dest.writeInt(this.qrRefreshInterval);
        dest.writeString(this.yellowMsg);
        dest.writeString(this.traceId);
        dest.writeString(this.activityCityId);
    }

    /**
     * Leaves every String null, numbers 0 and paused false, for filling through the setters.
     */
    public BookOrderDetail() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each read advances the Parcel's
     * position, so one skipped or extra read shifts all following values. Example: reading lat
     * before lng would store the longitude in lat and the latitude in lng.
     */
    public BookOrderDetail(Parcel in) {
        this.orderCode = in.readString();
        this.activityName = in.readString();
        this.coverUrl = in.readString();
        this.cityName = in.readString();
        this.addrShort = in.readString();
        this.addrFull = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.slotDate = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.status = in.readInt();
        // Any nonzero byte counts as true, matching the 1 written for true.
        this.paused = in.readByte() != 0;
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.verifyStartTime = in.readString();
        this.verifyEndTime = in.readString();
        this.verifyTime = in.readString();
        this.createTime = in.readString();
        this.ruleModules = in.readString();
        this.cancelLimit = in.readInt();
        this.expireLimit = in.readInt();
        this.cancelCount = in.readInt();
        this.qrMode = in.readInt();
        this.qrRefreshInterval = in.readInt();
        this.yellowMsg = in.readString();
        this.traceId = in.readString();
        this.activityCityId = in.readString();
    }

    /**
     * Entry point Android uses to rebuild objects from a Parcel; createFromParcel delegates to the
     * Parcel constructor and newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<BookOrderDetail> CREATOR = new Parcelable.Creator<BookOrderDetail>() {
        @Override
        public BookOrderDetail createFromParcel(Parcel source) {
            return new BookOrderDetail(source);
        }

        @Override
        public BookOrderDetail[] newArray(int size) {
            return new BookOrderDetail[size];
        }
    };
}
