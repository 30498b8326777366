/*
 * Carries the routing data of a push notification: a target page name, post and notice ids, title,
 * url and numeric forum, tab and game values, each with a getter and setter. It implements
 * Parcelable so it can travel through Android's Parcel mechanism. writeToParcel, readFromParcel
 * and the Parcel constructor all use one fixed order of five strings followed by three ints. Only
 * those eight fields cross a parcel.
 */
package com.eltetix.kjq.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushCustomBean implements Parcelable {

    /**
     * Defaults to the same text as PushPageTYpe.PAGE_SPLASH. getPageType and setPageType read and
     * write this same field, so page type and activity are one value.
     */
    public String activity = "SplashActivity";
    public String postId;


    public String noticeId;
    public String title;
    public String url;
    /**
     * The int fields start at 0 and keep that value when nothing sets them. Field initializers run
     * before either constructor body, so the Parcel constructor overwrites forumId, tabPosition
     * and gameId but leaves forceList at 0.
     */
    public int forumId = 0;
    public int forceList = 0;
    public int tabPosition = 0;
    public int gameId = 0;

    public String postCommentId;
    public String postCommentReplyId;
    public String toolNoticeId;


    /**
     * source, numCount, senderId and senderType are not written to a parcel, nor are the comment,
     * reply and tool-notice ids or forceList. A copy rebuilt through CREATOR therefore has null or
     * 0 in them.
     */
    public int source;
    public int numCount;
    public String senderId;
    public String senderType;
    public String getActivity() {
        return activity;
    }

    public int getForceList() {
        return forceList;
    }

    public int getForumId() {
        return forumId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getNumCount() {
        return numCount;
    }

    public String getPageType() {
        return activity;
    }

    public String getPostCommentId() {
        return postCommentId;
    }

    public String getPostCommentReplyId() {
        return postCommentReplyId;
    }

    public String getPostId() {
        return postId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderType() {
        return senderType;
    }

    public int getSource() {
        return source;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getToolNoticeId() {
        return toolNoticeId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads in exactly the order writeToParcel writes: activity, postId, noticeId, title, url,
     * then forumId, tabPosition, gameId. A Parcel carries no field names, so reading out of order
     * would assign one field's value to another. A string written as null comes back as null, so
     * activity can lose its default here.
     */
    public void readFromParcel(Parcel source) {
        activity = source.readString();
        postId = source.readString();
        noticeId = source.readString();
        title = source.readString();
        url = source.readString();
        forumId = source.readInt();
        tabPosition = source.readInt();
        gameId = source.readInt();
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setForceList(int forceList) {
        this.forceList = forceList;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setNumCount(int numCount) {
        this.numCount = numCount;
    }

    public void setPageType(String pageType) {
        this.activity = pageType;
    }

    public void setPostCommentId(String postCommentId) {
        this.postCommentId = postCommentId;
    }

    public void setPostCommentReplyId(String postCommentReplyId) {
        this.postCommentReplyId = postCommentReplyId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolNoticeId(String toolNoticeId) {
        this.toolNoticeId = toolNoticeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 0 means no flattened value holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format shared with readFromParcel and the Parcel constructor. Any
        // added field must go into all three at the same position.
        dest.writeString(activity);
        dest.writeString(postId);
        dest.writeString(noticeId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(forumId);
        dest.writeInt(tabPosition);
        dest.writeInt(gameId);
    }

    public PushCustomBean() {
    }

    /**
     * Same sequence as readFromParcel; CREATOR calls this when unparcelling.
     */
    public PushCustomBean(Parcel in) {
        this.activity = in.readString();
        this.postId = in.readString();
        this.noticeId = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.forumId = in.readInt();
        this.tabPosition = in.readInt();
        this.gameId = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<PushCustomBean> CREATOR = new Parcelable.Creator<PushCustomBean>() {
        @Override
        public PushCustomBean createFromParcel(Parcel source) {
            return new PushCustomBean(source);
        }

        @Override
        public PushCustomBean[] newArray(int size) {
            return new PushCustomBean[size];
        }
    };
}
