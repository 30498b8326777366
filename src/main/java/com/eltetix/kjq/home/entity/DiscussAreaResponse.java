/*
 * Holds a discussion-area response: hot topic groups, a post list, top-listed posts, paging and
 * experiment identifiers, plus three tracking strings (scm, group, requestId). The nested
 * DiscussAreaPostListExtTrack copies those three strings out of a response into a Bundle with
 * putBundle and reads them back with getBundle. Its putTrackProp then writes them into a property
 * map, so a receiver can attach the same tracking values that came with the response. Nothing here
 * validates the values the setters or public fields receive.
 */
package com.eltetix.kjq.home.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.NullChecker;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * description:讨论区
 */
public class DiscussAreaResponse {

    private List<HotTopic> hotTopics;

    private List<HomeOffWaterResponse.PostListBean> postList;

    private List<TopListBean> topList;

    /**
     * Boxed, so it is null until set; callers that unbox it must check for null first.
     */
    public Integer hasNext;

    private String expGroupId;

    private String expId;

    private String recommendId;

    /**
     * Public and primitive, so it reads 0 until something sets it.
     */
    public int styleType;

    /**
     * These three public strings are what putBundle copies into a DiscussAreaPostListExtTrack;
     * reassigning them after putBundle does not change the copy already stored.
     */
    public String scm;
    public String group;
    public String requestId;

    public String getExpGroupId() {
        // TextUtils.isEmpty is true for both null and "", so an unset or empty expGroupId comes
        // back as "-1"; any other value, even " ", is returned unchanged.
        return TextUtils.isEmpty(expGroupId) ? "-1" : expGroupId;
    }

    public String getExpId() {
        return expId;
    }

    public Integer getHasNext() {
        return hasNext;
    }

    public List<HotTopic> getHotTopics() {
        return hotTopics;
    }

    public List<HomeOffWaterResponse.PostListBean> getPostList() {
        return postList;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public int getStyleType() {
        return styleType;
    }

    public List<TopListBean> getTopList() {
        return topList;
    }

    public void setExpGroupId(String expGroupId) {
        this.expGroupId = expGroupId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public void setHotTopics(List<HotTopic> hotTopics) {
        this.hotTopics = hotTopics;
    }

    public void setPostList(List<HomeOffWaterResponse.PostListBean> postList) {
        this.postList = postList;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setTopList(List<TopListBean> topList) {
        this.topList = topList;
    }

    public static class TopListBean implements Serializable {

        private String postId;

        private String postTitle;

        public String getPostId() {
            return postId;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }
    }

    public static class HotTopic {

        /**
         * Two lists of the same item type plus an index; the getters hand back the stored list
         * references, so callers share and can modify them.
         */
        private List<TopicItemBean> activityTopics;

        private int index;
        private List<TopicItemBean> topics;

        public List<TopicItemBean> getActivityTopics() {
            return activityTopics;
        }

        public int getIndex() {
            return index;
        }

        public List<TopicItemBean> getTopics() {
            return topics;
        }

        public void setActivityTopics(List<TopicItemBean> activityTopics) {
            this.activityTopics = activityTopics;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setTopics(List<TopicItemBean> topics) {
            this.topics = topics;
        }
    }

    /**
     * All three fields are final and set only by the constructors, so a carrier never changes once
     * built.
     */
    public static class DiscussAreaPostListExtTrack implements Parcelable {

        /**
         * The one key shared by putBundle and getBundle; if the two ever used different keys,
         * getBundle would return null.
         */
        private static final String DiscussAreaPostListExtTrack_Key = "DIAPLETRACK_key";

        public static final Creator<DiscussAreaPostListExtTrack> CREATOR = new Creator<DiscussAreaPostListExtTrack>() {
            public DiscussAreaPostListExtTrack createFromParcel(Parcel source) {
                return new DiscussAreaPostListExtTrack(source);
            }

            public DiscussAreaPostListExtTrack[] newArray(int size) {
                return new DiscussAreaPostListExtTrack[size];
            }
        };

        public static DiscussAreaPostListExtTrack getBundle(Bundle bundle) {
            if (null == bundle)
                return null;

            // instanceof is also false for null, so a missing key or a value of another type
            // yields null instead of a ClassCastException.
            Object obj = bundle.getParcelable(DiscussAreaPostListExtTrack_Key);
            if (obj instanceof DiscussAreaPostListExtTrack) {
                return (DiscussAreaPostListExtTrack) obj;
            }

            return null;
        }

        public static void putBundle(Bundle bundle, DiscussAreaResponse bean) {
            if (null == bean || null == bundle)
                return;

            // Builds a new carrier from the response's public tracking fields and replaces any
            // earlier value stored under the same key.
            bundle.putParcelable(DiscussAreaPostListExtTrack_Key, new DiscussAreaPostListExtTrack(bean.scm, bean.group, bean.requestId));
        }

        public static void putTrackProp(Map<String, Object> mProperties, DiscussAreaPostListExtTrack track) {
            if (null == mProperties)
                return;

            // A null track still writes all three keys, each from an empty string; the third map
            // key is request_id while the field is requestId.
            mProperties.put("scm", NullChecker.NullStr(null == track ? "" : track.scm));
            mProperties.put("group", NullChecker.NullStr(null == track ? "" : track.group));
            mProperties.put("request_id", NullChecker.NullStr(null == track ? "" : track.requestId));
        }

        public final String scm;
        public final String group;
        public final String requestId;

        public DiscussAreaPostListExtTrack(String scm, String group, String requestId) {
            this.scm = scm;
            this.group = group;
            this.requestId = requestId;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order scm, group, requestId must match the read order in the Parcel
            // constructor, or the values land in the wrong fields.
            dest.writeString(this.scm);
            dest.writeString(this.group);
            dest.writeString(this.requestId);
        }

        public DiscussAreaPostListExtTrack(Parcel in) {
            this.scm = in.readString();
            this.group = in.readString();
            this.requestId = in.readString();
        }
    }
}
