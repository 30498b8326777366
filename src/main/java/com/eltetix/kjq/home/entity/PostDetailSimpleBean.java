/*
 * Holds a small Parcelable snapshot of a post's like, browse and comment counts, id and topic
 * list. copyFrom fills it from a PostDetailBean, the Parcel constructor or readFromParcel rebuilds
 * it in writeToParcel's order, and setPostDetail copies the five values back onto a detail bean.
 */
package com.eltetix.kjq.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetix.basiclib.utils.CrashUtil;

import java.util.List;

public class PostDetailSimpleBean implements Parcelable {
    private int likeCount;
    private String browseCount;
    private int commentCount;
    private String id;
    private List<TopicItemBean> topicList;

    public PostDetailSimpleBean() {
    }

    /**
     * A null source returns an empty bean with zero counts and null strings and list; if a getter
     * throws, the error goes to CrashUtil.normalCrash and the partly filled bean is still
     * returned.
     */
    public static PostDetailSimpleBean copyFrom(PostDetailResponse.PostDetailBean detailBean) {
        PostDetailSimpleBean bean = new PostDetailSimpleBean();
        if (detailBean == null) {
            return bean;
        }
        try {
            bean.setLikeCount(detailBean.getLikeCount());
            bean.setBrowseCount(detailBean.getBrowseCount());
            bean.setCommentCount(detailBean.getCommentCount());
            bean.setId(detailBean.getId());
            // The same list object is shared with the detail bean, not copied, so changes through
            // either side show in both.
            bean.setTopicList(detailBean.getTopicList());
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return bean;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<TopicItemBean> getTopicList() {
        return topicList;
    }

    public void readFromParcel(Parcel source) {
        likeCount = source.readInt();
        browseCount = source.readString();
        commentCount = source.readInt();
        id = source.readString();
        topicList = source.createTypedArrayList(TopicItemBean.CREATOR);
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Overwrites all five fields on the given bean, nulls included, so a snapshot with a null
     * topicList clears the bean's list; a null bean is ignored.
     */
    public void setPostDetail(PostDetailResponse.PostDetailBean detailBean) {
        CrashUtil.safeInvoke(() -> {
            if (detailBean == null) {
                return;
            }
            detailBean.setLikeCount(likeCount);
            detailBean.setBrowseCount(browseCount);
            detailBean.setCommentCount(commentCount);
            detailBean.setId(id);
            detailBean.setTopicList(topicList);
        });
    }

    public void setTopicList(List<TopicItemBean> topicList) {
        this.topicList = topicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order likeCount, browseCount, commentCount, id, topicList must match both the Parcel
        // constructor and readFromParcel.
        dest.writeInt(likeCount);
        dest.writeString(browseCount);
        dest.writeInt(commentCount);
        dest.writeString(id);
        dest.writeTypedList(topicList);
    }

    public static final Creator<PostDetailSimpleBean> CREATOR = new Creator<PostDetailSimpleBean>() {
        @Override
        public PostDetailSimpleBean createFromParcel(Parcel source) {
            return new PostDetailSimpleBean(source);
        }

        @Override
        public PostDetailSimpleBean[] newArray(int size) {
            return new PostDetailSimpleBean[size];
        }
    };

    /**
     * Reads the same sequence as writeToParcel; readFromParcel repeats it for an existing
     * instance, so both must change together.
     */
    public PostDetailSimpleBean(Parcel in) {
        likeCount = in.readInt();
        browseCount = in.readString();
        commentCount = in.readInt();
        id = in.readString();
        // A null list written by writeTypedList comes back as null here, and a non-null one as a
        // new ArrayList built with TopicItemBean's CREATOR.
        topicList = in.createTypedArrayList(TopicItemBean.CREATOR);
    }
}
