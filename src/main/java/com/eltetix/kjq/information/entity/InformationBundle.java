/*
 * Carries a sender's id and type between screens as a Parcelable. The ids are fixed at
 * construction, while the load flag stays writable through its setter.
 */
package com.eltetix.kjq.information.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which sender's notices a list shows (extra "INFORMATION_BUNDLE"), and whether the list asks the
 * server for the sender's name (a push opens it knowing only the ids).
 */
public class InformationBundle implements Parcelable {
    private final String senderId;
    private final String senderType;
    private boolean loadSenderName;

    public InformationBundle(String senderId, String senderType, boolean loadSenderName) {
        this.senderId = senderId;
        this.senderType = senderType;
        this.loadSenderName = loadSenderName;
    }

    /**
     * Reads in the order writeToParcel writes: senderId, senderType, then the flag as a byte.
     * Changing one side without the other shifts every later value.
     */
    protected InformationBundle(Parcel in) {
        senderId = in.readString();
        senderType = in.readString();
        // Any non-zero byte reads as true, and writeToParcel only ever writes 1 or 0.
        loadSenderName = in.readByte() != 0;
    }

    public static final Creator<InformationBundle> CREATOR = new Creator<InformationBundle>() {
        @Override
        public InformationBundle createFromParcel(Parcel in) {
            return new InformationBundle(in);
        }

        @Override
        public InformationBundle[] newArray(int size) {
            return new InformationBundle[size];
        }
    };

    public String getSenderId() {
        return senderId;
    }

    public String getSenderType() {
        return senderType;
    }

    public boolean isLoadSenderName() {
        return loadSenderName;
    }

    public void setLoadSenderName(boolean loadSenderName) {
        this.loadSenderName = loadSenderName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and a byte, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(senderId);
        dest.writeString(senderType);
        dest.writeByte((byte) (loadSenderName ? 1 : 0));
    }
}
