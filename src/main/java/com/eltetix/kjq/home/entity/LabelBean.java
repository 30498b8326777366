package com.eltetix.kjq.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A label of a topic (TopicItemBean.labels), shown in the topic page's label row. Type 1 is a
 * special label whose extra holds the id of the post it opens.
 */
public class LabelBean implements Parcelable {

    private String name;
    private int type;
    private String extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public LabelBean() {
    }

    /** The same label as shown: name, type and extra (TopicItemBean.isNormalDataSame). */
    public boolean isNormalDataSame(LabelBean other) {
        return other != null && java.util.Objects.equals(name, other.name) && type == other.type
                && java.util.Objects.equals(extra, other.extra);
    }

    protected LabelBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.extra = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.extra);
    }

    public static final Parcelable.Creator<LabelBean> CREATOR = new Parcelable.Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel source) {
            return new LabelBean(source);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };
}
