/*
 * Pairs an access token and a mobile number in public fields and passes them between Android
 * components as a Parcelable, writing and reading the two strings in the same order.
 */
package com.eltetix.librarycommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebMoneyCenterBean implements Parcelable {
    public String accessToken;
    public String mobile;

    public WebMoneyCenterBean(String accessToken, String mobile) {
        this.accessToken = accessToken;
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is accessToken, then mobile. The Parcel constructor reads them back in that
        // order, so reordering either side swaps the two values.
        dest.writeString(this.accessToken);
        dest.writeString(this.mobile);
    }

    public WebMoneyCenterBean() {
    }

    public static final Creator<WebMoneyCenterBean> CREATOR = new Creator<WebMoneyCenterBean>() {
        @Override
        public WebMoneyCenterBean createFromParcel(Parcel source) {
            return new WebMoneyCenterBean(source);
        }

        @Override
        public WebMoneyCenterBean[] newArray(int size) {
            return new WebMoneyCenterBean[size];
        }
    };

    public WebMoneyCenterBean(Parcel in) {
        this.accessToken = in.readString();
        this.mobile = in.readString();
    }
}
