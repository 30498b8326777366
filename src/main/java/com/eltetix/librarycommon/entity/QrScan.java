/*
 * A Parcelable QR scan result holding a type string, a single BookOrderDetail and a list of
 * QrRoleInfos. TYPE_BOOK and TYPE_ROLE are the type values it declares. Nothing here ties the type
 * to which payload field is filled.
 */
package com.eltetix.librarycommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QrScan implements Parcelable {
    public static final String TYPE_BOOK = "BOOK";
    public static final String TYPE_ROLE = "ROLE";

    private String type;
    private BookOrderDetail bookOrder;
    private List<QrRoleInfos> roleList;

    public BookOrderDetail getBookOrder() {
        return bookOrder;
    }

    public List<QrRoleInfos> getRoleList() {
        return roleList;
    }

    public String getType() {
        return type;
    }

    public void setBookOrder(BookOrderDetail bookOrder) {
        this.bookOrder = bookOrder;
    }

    public void setRoleList(List<QrRoleInfos> roleList) {
        this.roleList = roleList;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. writeParcelable records the object's
        // class so it can be rebuilt, and writeTypedList records the size before the items,
        // writing -1 for a null list.
        dest.writeString(this.type);
        dest.writeParcelable(this.bookOrder, flags);
        dest.writeTypedList(this.roleList);
    }

    public QrScan() {
    }

    public QrScan(Parcel in) {
        this.type = in.readString();
        // Needs the BookOrderDetail class loader so readParcelable can find the class.
        // createTypedArrayList reads the list with QrRoleInfos.CREATOR and returns null when -1
        // was written.
        this.bookOrder = in.readParcelable(BookOrderDetail.class.getClassLoader());
        this.roleList = in.createTypedArrayList(QrRoleInfos.CREATOR);
    }

    public static final Parcelable.Creator<QrScan> CREATOR = new Parcelable.Creator<QrScan>() {
        @Override
        public QrScan createFromParcel(Parcel source) {
            return new QrScan(source);
        }

        @Override
        public QrScan[] newArray(int size) {
            return new QrScan[size];
        }
    };
}
