/*
 * Holds one content link (title, URLs, author nickname, post or topic id and state flags) and
 * moves it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must list the shared fields in exactly the same order, since a Parcel stores values by position
 * with no names. isPost and isTopic derive the link kind from postId and topicId rather than from
 * a stored flag.
 */
package com.eltetix.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ContentLink implements Parcelable {
    private String title, url, iconUrl, headUrl, subTitle;
    /**
     * Starts as "" only for objects from the no-arg constructor; the Parcel constructor overwrites
     * it with whatever string was written, which may be null.
     */
    private String nickName = "";
    private String postId;
    private String gameTxt;
    private boolean isCustomTitle, isAbnormal, isDelete, isCardLink;
    private int topicId;

    /**
     * Reads values in the order writeToParcel wrote them. A field added, removed or moved on one
     * side shifts every later read, so both methods must change together.
     */
    public ContentLink(Parcel in) {
        title = in.readString();
        url = in.readString();
        iconUrl = in.readString();
        headUrl = in.readString();
        nickName = in.readString();
        postId = in.readString();
        // Booleans travel as one byte each; any nonzero byte reads back as true.
        isCustomTitle = in.readByte() != 0;
        isAbnormal = in.readByte() != 0;
        isDelete = in.readByte() != 0;
        // topicId sits between the flags and subTitle because that is where writeToParcel puts it,
        // not in declaration order.
        topicId = in.readInt();
        subTitle = in.readString();
        isCardLink = in.readByte() != 0;
    }

    /**
     * Leaves every string null except nickName, every flag false and topicId 0, so a fresh
     * instance reports neither isPost nor isTopic.
     */
    public ContentLink() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(iconUrl);
        dest.writeString(headUrl);
        dest.writeString(nickName);
        dest.writeString(postId);
        dest.writeByte((byte) (isCustomTitle ? 1 : 0));
        dest.writeByte((byte) (isAbnormal ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeInt(topicId);
        dest.writeString(subTitle);
        dest.writeByte((byte) (isCardLink ? 1 : 0));
    }

    /**
     * Returns 0 because the parcel holds only strings and primitives, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances; newArray returns an array whose slots are all null.
     */
    public static final Creator<ContentLink> CREATOR = new Creator<ContentLink>() {
        @Override
        public ContentLink createFromParcel(Parcel in) {
            return new ContentLink(in);
        }

        @Override
        public ContentLink[] newArray(int size) {
            return new ContentLink[size];
        }
    };

    public boolean isCustomTitle() {
        return isCustomTitle;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public String getGameTxt() {
        return gameTxt;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPostId() {
        return postId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only for a non-empty postId other than the literal "0": null, "" and "0" give false,
     * "123" gives true. The check does not depend on topicId, so one link can be both a post and a
     * topic.
     */
    public boolean isPost() {
        return postId != null && !TextUtils.isEmpty(postId) && !"0".equals(postId);
    }

    /**
     * Any nonzero value counts, negatives included; 0 is the "no topic" value.
     */
    public boolean isTopic() {
        return topicId != 0;
    }

    public boolean isAbnormal() {
        return isAbnormal;
    }

    public boolean isCardLink() {
        return isCardLink;
    }

    public void setAbnormal(boolean abnormal) {
        isAbnormal = abnormal;
    }

    public void setCardLink(boolean cardLink) {
        isCardLink = cardLink;
    }

    public void setCustomTitle(boolean customTitle) {
        isCustomTitle = customTitle;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setGameTxt(String gameTxt) {
        this.gameTxt = gameTxt;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
