/*
 * Request body that wraps a list of verification records, one per order. Records can be built
 * empty and filled by setters, or in one step through the five-argument constructor. The outer
 * no-argument constructor leaves the list null until setRecords or the list constructor supplies
 * one.
 */
package com.eltetix.librarycommon.entity;

import java.util.List;

public class BookOrderUploadBody {
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public BookOrderUploadBody(){

    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show up in
     * this body.
     */
    public BookOrderUploadBody(List<Record> records) {
        this.records = records;
    }

    public static class Record{
        private String orderCode;
        private int verifyChannel;
        private String verifyDeviceId;
        private long verifyTime;
        private String verifyUserId;

        public String getOrderCode() {
            return orderCode;
        }

        public int getVerifyChannel() {
            return verifyChannel;
        }

        public String getVerifyDeviceId() {
            return verifyDeviceId;
        }

        public long getVerifyTime() {
            return verifyTime;
        }

        public String getVerifyUserId() {
            return verifyUserId;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setVerifyChannel(int verifyChannel) {
            this.verifyChannel = verifyChannel;
        }

        public void setVerifyDeviceId(String verifyDeviceId) {
            this.verifyDeviceId = verifyDeviceId;
        }

        public void setVerifyTime(long verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setVerifyUserId(String verifyUserId) {
            this.verifyUserId = verifyUserId;
        }

        /**
         * Argument order is orderCode, verifyTime, verifyChannel, verifyUserId, verifyDeviceId,
         * which differs from the field order; the last two are both Strings, so swapping them at a
         * call site still compiles.
         */
        public Record(String orderCode, long verifyTime, int verifyChannel, String verifyUserId, String verifyDeviceId) {
            this.orderCode = orderCode;
            this.verifyTime = verifyTime;
            this.verifyChannel = verifyChannel;
            this.verifyUserId = verifyUserId;
            this.verifyDeviceId = verifyDeviceId;
        }

        public Record(){}
    }
}
