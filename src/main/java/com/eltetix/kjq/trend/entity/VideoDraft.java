/*
 * Holds a saved video post draft: the video, text and HTML bodies, title, flags, game and forum
 * ids, topics, publish settings, visibility and cover. It implements Parcelable, so it can be
 * passed between Android components. writeToParcel, the Parcel constructor and readFromParcel must
 * all handle the same 18 fields in the same order and with the same types. Otherwise every field
 * after the first mismatch is read as the wrong value.
 */
package com.eltetix.kjq.trend.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetix.librarycommon.entity.VideoPre;

public class VideoDraft implements Parcelable {

    /**
     * Written with writeParcelable and read back with VideoPre's own class loader, so VideoPre
     * must itself be Parcelable.
     */
    private VideoPre videoPre;
    private String content;
    private String draftId;
    private String h5Content;
    private String postTitle;
    private boolean isCopyright;
    private int gameId;
    private int forumId;
    private String topicListJson;
    private int  publishType;
    private String publishTime;
    private int showRange;
    private String chatUserIds;
    private String newH5Content;
    private String coverImageInfo;
    private long editTime;
    private boolean isAigc;
    /**
     * No constructor parameter sets this field. It stays null unless setPostDraftId or a parcel
     * read fills it.
     */
    private String postDraftId;

    /**
     * Takes 17 values; postDraftId is not among them. The parameter order puts isAigc right after
     * isCopyright. That differs from the parcel order, where isAigc comes second to last, so don't
     * copy this order into the parcel methods.
     */
    public VideoDraft(VideoPre videoPre, String content, String draftId, String h5Content, String postTitle, boolean isCopyright, boolean isAigc, int gameId, int forumId, String topicListJson, int publishType, String publishTime, int showRange, String chatUserIds, String newH5Content, String coverImageInfo, long editTime) {
        this.videoPre = videoPre;
        this.content = content;
        this.draftId = draftId;
        this.h5Content = h5Content;
        this.postTitle = postTitle;
        this.isCopyright = isCopyright;
        this.isAigc = isAigc;
        this.gameId = gameId;
        this.forumId = forumId;
        this.topicListJson = topicListJson;
        this.publishType = publishType;
        this.publishTime = publishTime;
        this.showRange = showRange;
        this.chatUserIds = chatUserIds;
        this.newH5Content = newH5Content;
        this.coverImageInfo = coverImageInfo;
        this.editTime = editTime;
    }

    public String getChatUserIds() {
        return chatUserIds;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImageInfo() {
        return coverImageInfo;
    }

    public String getDraftId() {
        return draftId;
    }

    public long getEditTime() {
        return editTime;
    }

    public int getForumId() {
        return forumId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getH5Content() {
        return h5Content;
    }

    public String getNewH5Content() {
        return newH5Content;
    }

    public String getPostDraftId() {
        return postDraftId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getPublishType() {
        return publishType;
    }

    public int getShowRange() {
        return showRange;
    }

    public String getTopicListJson() {
        return topicListJson;
    }

    public VideoPre getVideoPre() {
        return videoPre;
    }

    public boolean isAigc() {
        return isAigc;
    }

    public boolean isCopyright() {
        return isCopyright;
    }

    /**
     * Overwrites the fields of this existing instance instead of making a new one. The order must
     * match writeToParcel exactly, including the last two fields, isAigc and then postDraftId.
     */
    public void readFromParcel(Parcel source) {
        videoPre = source.readParcelable(VideoPre.class.getClassLoader());
        content = source.readString();
        draftId = source.readString();
        h5Content = source.readString();
        postTitle = source.readString();
        // A boolean travels as one byte. Any non-zero byte reads as true, which matches the 1/0
        // written by writeToParcel.
        isCopyright = source.readByte() != 0;
        gameId = source.readInt();
        forumId = source.readInt();
        topicListJson = source.readString();
        publishType = source.readInt();
        publishTime = source.readString();
        showRange = source.readInt();
        chatUserIds = source.readString();
        newH5Content = source.readString();
        coverImageInfo = source.readString();
        editTime = source.readLong();
        isAigc = source.readByte() != 0;
        postDraftId = source.readString();
    }

    public void setAigc(boolean aigc) {
        isAigc = aigc;
    }

    public void setChatUserIds(String chatUserIds) {
        this.chatUserIds = chatUserIds;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopyright(boolean copyright) {
        isCopyright = copyright;
    }

    public void setCoverImageInfo(String coverImageInfo) {
        this.coverImageInfo = coverImageInfo;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setH5Content(String h5Content) {
        this.h5Content = h5Content;
    }

    public void setNewH5Content(String newH5Content) {
        this.newH5Content = newH5Content;
    }

    public void setPostDraftId(String postDraftId) {
        this.postDraftId = postDraftId;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setShowRange(int showRange) {
        this.showRange = showRange;
    }

    public void setTopicListJson(String topicListJson) {
        this.topicListJson = topicListJson;
    }

    public void setVideoPre(VideoPre videoPre) {
        this.videoPre = videoPre;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order sets the format that both readers depend on. To add a field, append it here
     * and at the same place in the Parcel constructor and in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.videoPre, flags);
        dest.writeString(this.content);
        dest.writeString(this.draftId);
        dest.writeString(this.h5Content);
        dest.writeString(this.postTitle);
        // Written as 1 or 0 because the Parcel here is given no boolean write call.
        dest.writeByte(this.isCopyright ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gameId);
        dest.writeInt(this.forumId);
        dest.writeString(this.topicListJson);
        dest.writeInt(this.publishType);
        dest.writeString(this.publishTime);
        dest.writeInt(this.showRange);
        dest.writeString(this.chatUserIds);
        dest.writeString(this.newH5Content);
        dest.writeString(this.coverImageInfo);
        dest.writeLong(this.editTime);
        // Written after editTime and before postDraftId. The readers expect exactly this position.
        dest.writeByte(this.isAigc ? (byte) 1 : (byte) 0);
        dest.writeString(this.postDraftId);
    }

    /**
     * Used by CREATOR. Its body must read the same fields as readFromParcel, in the same order.
     */
    public VideoDraft(Parcel in) {
        this.videoPre = in.readParcelable(VideoPre.class.getClassLoader());
        this.content = in.readString();
        this.draftId = in.readString();
        this.h5Content = in.readString();
        this.postTitle = in.readString();
        this.isCopyright = in.readByte() != 0;
        this.gameId = in.readInt();
        this.forumId = in.readInt();
        this.topicListJson = in.readString();
        this.publishType = in.readInt();
        this.publishTime = in.readString();
        this.showRange = in.readInt();
        this.chatUserIds = in.readString();
        this.newH5Content = in.readString();
        this.coverImageInfo = in.readString();
        this.editTime = in.readLong();
        this.isAigc = in.readByte() != 0;
        this.postDraftId = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this public static field to rebuild drafts from a
     * Parcel. newArray just allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<VideoDraft> CREATOR = new Parcelable.Creator<VideoDraft>() {
        @Override
        public VideoDraft createFromParcel(Parcel source) {
            return new VideoDraft(source);
        }

        @Override
        public VideoDraft[] newArray(int size) {
            return new VideoDraft[size];
        }
    };
}
