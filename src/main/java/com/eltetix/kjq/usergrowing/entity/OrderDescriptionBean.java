/*
 * Carries an order description (an on/off switch, a title, a url and a list of titled content
 * entries) across Android parcels. OrderDescriptionBean writes the switch as one byte, then the
 * body list, the title and the url, and its Parcel constructor and readFromParcel read them back
 * in that same order. Each list element is written and rebuilt through OrderDescriptionBody's own
 * writeToParcel and CREATOR. The two levels share only this wire order, so a field added on the
 * write side has to be read at the same spot on every read side.
 */
package com.eltetix.kjq.usergrowing.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable holder for an order description. The parcel carries the switch, the body list, the
 * title and the url, in that order.
 */
public class OrderDescriptionBean implements Parcelable{

    /**
     * descriptionSwitch : true
     * descriptionBodyList : [{"contentTitle":"Content Title 1"},{"contentTitle":"Content Title 2"}]
     * title : Content Title
     */

    private boolean descriptionSwitch;
    private String title;
    private String url;
    private List<OrderDescriptionBody> descriptionBodyList;

    public List<OrderDescriptionBody> getDescriptionBodyList() {
        return descriptionBodyList;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDescriptionSwitch() {
        return descriptionSwitch;
    }

    /**
     * Reads fields in the order writeToParcel writes them: switch byte, body list, title, url. Changing
     * one side without the other shifts every later read.
     */
    public void readFromParcel(Parcel in) { //按写入的顺序读取
        descriptionSwitch = in.readByte() != 0;
        // A fresh list is made before readList because readList adds into the list it is given
        // rather than returning one, so reusing an object through readFromParcel does not keep old
        // entries.
        descriptionBodyList = new ArrayList<>();
        in.readList(descriptionBodyList, OrderDescriptionBody.class.getClassLoader());
        title = in.readString();
        url = in.readString();
    }

    public void setDescriptionBodyList(List<OrderDescriptionBody> descriptionBodyList) {
        this.descriptionBodyList = descriptionBodyList;
    }

    public void setDescriptionSwitch(boolean descriptionSwitch) {
        this.descriptionSwitch = descriptionSwitch;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * Each entry is two strings, content then contentTitle, and writeToParcel, the Parcel
     * constructor and readFromParcel must all keep that order.
     */
    public static class OrderDescriptionBody implements Parcelable {
        /**
         * contentTitle : Content Title 1
         */

        private String content;
        private String contentTitle;

        public String getContent() {
            return content;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void readFromParcel(Parcel in) { //按写入的顺序读取
            content = in.readString();
            contentTitle = in.readString();
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }


        @Override
        public int describeContents() {
            // 0 means none of the written values are file descriptors.
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(contentTitle);
        }

        public OrderDescriptionBody() {
        }

        public OrderDescriptionBody(Parcel in) {
            content = in.readString();
            contentTitle = in.readString();
        }

        public static final Creator<OrderDescriptionBody> CREATOR = new Creator<OrderDescriptionBody>() {
            @Override
            public OrderDescriptionBody createFromParcel(Parcel source) {
                return new OrderDescriptionBody(source);
            }

            @Override
            public OrderDescriptionBody[] newArray(int size) {
                return new OrderDescriptionBody[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The switch goes out as byte 1 or 0, and both readers treat any nonzero byte as true.
        dest.writeByte(this.descriptionSwitch ? (byte) 1 : (byte) 0);
        dest.writeList(this.descriptionBodyList);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public OrderDescriptionBean() {
    }

    public OrderDescriptionBean(Parcel in) {
        this.descriptionSwitch = in.readByte() != 0;
        this.descriptionBodyList = new ArrayList<OrderDescriptionBody>();
        // The body's class loader lets the parcel find OrderDescriptionBody and its CREATOR when
        // rebuilding each element of the list.
        in.readList(this.descriptionBodyList, OrderDescriptionBody.class.getClassLoader());
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * The platform uses this to rebuild beans from a parcel, and newArray sizes typed arrays for
     * them.
     */
    public static final Parcelable.Creator<OrderDescriptionBean> CREATOR = new Parcelable.Creator<OrderDescriptionBean>() {
        @Override
        public OrderDescriptionBean createFromParcel(Parcel source) {
            return new OrderDescriptionBean(source);
        }

        @Override
        public OrderDescriptionBean[] newArray(int size) {
            return new OrderDescriptionBean[size];
        }
    };
}
