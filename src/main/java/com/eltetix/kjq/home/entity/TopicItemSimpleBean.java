/*
 * Keeps only a topic id and name, taken from a TopicItemBean or read from a Parcel, and is
 * Parcelable so the pair can pass between components. writeToParcel writes the id and then the
 * name, and both the Parcel constructor and readFromParcel read them in that order.
 */
package com.eltetix.kjq.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicItemSimpleBean implements Parcelable {

    private String topicId;
    private String topicName;

    /**
     * Copies the two strings from the given bean; passing null throws NullPointerException.
     */
    public TopicItemSimpleBean(TopicItemBean topicItemBean) {
        this.topicId = topicItemBean.getTopicId();
        this.topicName = topicItemBean.getTopicName();
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Refills an existing instance from a Parcel, reading the id first and then the name, the
     * order writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        topicId = source.readString();
        topicName = source.readString();
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topicId);
        dest.writeString(this.topicName);
    }

    /**
     * Leaves both fields null.
     */
    public TopicItemSimpleBean() {
    }

    public TopicItemSimpleBean(Parcel in) {
        this.topicId = in.readString();
        this.topicName = in.readString();
    }

    public static final Parcelable.Creator<TopicItemSimpleBean> CREATOR = new Parcelable.Creator<TopicItemSimpleBean>() {
        @Override
        public TopicItemSimpleBean createFromParcel(Parcel source) {
            return new TopicItemSimpleBean(source);
        }

        @Override
        public TopicItemSimpleBean[] newArray(int size) {
            return new TopicItemSimpleBean[size];
        }
    };
}
