/*
 * Plain item with six public fields that can be passed between Android components as a Parcel:
 * writeToParcel flattens it and CREATOR rebuilds it through the Parcel constructor.
 */
package com.eltetix.basiclib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolContentRespTopList implements Parcelable {

    public String id;
    public int type;
    public String title;
    public String cover;
    public String link;
    public int gameId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor field for field; swapping
     * two string writes would silently give each field the other's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.link);
        dest.writeInt(this.gameId);
    }

    /**
     * Leaves every String null and both ints 0.
     */
    public ToolContentRespTopList() {
    }

    public ToolContentRespTopList(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.cover = in.readString();
        this.link = in.readString();
        this.gameId = in.readInt();
    }

    public static final Creator<ToolContentRespTopList> CREATOR = new Creator<ToolContentRespTopList>() {
        @Override
        public ToolContentRespTopList createFromParcel(Parcel source) {
            return new ToolContentRespTopList(source);
        }

        @Override
        public ToolContentRespTopList[] newArray(int size) {
            return new ToolContentRespTopList[size];
        }
    };
}
