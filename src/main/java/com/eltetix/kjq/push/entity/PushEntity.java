/*
 * Models a push message as a display type string, a push type string and a nested BodyBean holding
 * title, text, after-open value, url, activity and a custom string. Both classes are Parcelable.
 * PushEntity writes display_type, then body as a nested parcelable, then pushType, and its Parcel
 * constructor reads them back in that order. The only constructors take a Parcel, so instances
 * here come from CREATOR or from that constructor.
 */
package com.eltetix.kjq.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushEntity implements Parcelable {

    public String display_type;
    public BodyBean body;
    public String pushType;


    public PushEntity(Parcel in) {
        display_type = in.readString();
        // readParcelable needs a class loader that can load BodyBean. It uses the class name that
        // writeParcelable stored, and a body written as null reads back as null.
        body = in.readParcelable(BodyBean.class.getClassLoader());
        pushType = in.readString();
    }

    public static final Creator<PushEntity> CREATOR = new Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel in) {
            return new PushEntity(in);
        }

        @Override
        public PushEntity[] newArray(int size) {
            return new PushEntity[size];
        }
    };

    public BodyBean getBody() {
        return body;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getPushType() {
        return pushType;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(display_type);
        // writeParcelable stores BodyBean's class name ahead of its fields, which lets
        // readParcelable find BodyBean.CREATOR on the reading side.
        dest.writeParcelable(body, flags);
        dest.writeString(pushType);
    }

    /**
     * Static nested, so it can be built without an outer PushEntity. Its own CREATOR is the one
     * readParcelable resolves.
     */
    public static class BodyBean implements Parcelable {

        public String title;
        public String text;
        public String after_open;
        public String url;
        public String activity;
        public String custom;

        /**
         * Reads six strings in the same order writeToParcel uses below. custom is kept as an
         * opaque string and is not parsed here.
         */
        public BodyBean(Parcel in) {
            title = in.readString();
            text = in.readString();
            after_open = in.readString();
            url = in.readString();
            activity = in.readString();
            custom = in.readString();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        public String getActivity() {
            return activity;
        }

        public String getAfter_open() {
            return after_open;
        }

        public String getCustom() {
            return custom;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order must match the BodyBean Parcel constructor.
            dest.writeString(title);
            dest.writeString(text);
            dest.writeString(after_open);
            dest.writeString(url);
            dest.writeString(activity);
            dest.writeString(custom);
        }
    }
}
