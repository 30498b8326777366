/*
 * Carries one image address and a flag named isAbnomal, and makes the pair Parcelable so it can
 * pass between Android components. writeToParcel and the Parcel constructor must keep the same
 * order, url first and then the flag, or values would land in the wrong fields.
 */
package com.eltetix.kjq.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowImageBean  implements Parcelable {

    public ShowImageBean(String url, boolean isAbnomal) {
        this.url = url;
        this.isAbnomal = isAbnomal;
    }

    private String url;

    private boolean isAbnomal;

    public String getUrl() {
        return url;
    }

    public boolean isAbnomal() {
        return isAbnomal;
    }

    public void setAbnomal(boolean abnomal) {
        isAbnomal = abnomal;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (isAbnomal ? 1 : 0));
    }

    /**
     * Leaves url null and the flag false.
     */
    public ShowImageBean() {
    }

    public ShowImageBean(Parcel in) {
        this.url = in.readString();
        // Any nonzero byte reads back as true.
        this.isAbnomal = in.readByte() != 0;
    }

    public static final Creator<ShowImageBean> CREATOR = new Creator<ShowImageBean>() {
        @Override
        public ShowImageBean createFromParcel(Parcel in) {
            return new ShowImageBean(in);
        }

        @Override
        public ShowImageBean[] newArray(int size) {
            return new ShowImageBean[size];
        }
    };
}
