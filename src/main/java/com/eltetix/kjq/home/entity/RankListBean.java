/*
 * Holds one ranked post entry: counters, flags, text, author details, and cover, image and topic
 * children. Android can pass it between components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the scalar and string fields in exactly the same order, because a
 * Parcel is a flat stream with no field names. CREATOR calls that constructor when the platform
 * rebuilds an instance. The cover object and the image and topic lists are neither written nor
 * read, so a copy rebuilt from a Parcel has them null even when the sender had them set.
 */
package com.eltetix.kjq.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankListBean implements Parcelable {


        /**
         * Kept as a String, unlike the other counters, which are ints, so it goes through
         * writeString and readString rather than writeInt and readInt.
         */
        private String browseCount;
        private int commentCount;
        private int gameId;
        private int imgCount;
        /**
         * The is* fields are plain ints; nothing in this class turns them into booleans, so
         * callers decide how a value such as 0 or 1 is read.
         */
        private int isElite;
        private int isFollow;
        private int isLike;
        private int isOfficial;
        private int isPublisher;
        private int likeCount;
        private String postContent;
        private String postCover;
        private String postId;
        private String postTitle;
        private int postType;
        private String showTime;
        private String userHeadUrl;
        private String userId;
        private String userName;
        /**
         * Not Parcelable and not part of the parcel stream; it only gets a value through
         * setPostCoverVo.
         */
        private PostCoverVoBean postCoverVo;
        /**
         * Neither list is written to the parcel, so after unparcelling both are null and callers
         * must check for that before iterating.
         */
        private List<ImgContentBean> imgContent;
        private List<TopicsBean> topics;

    /**
     * Reads values in the order writeToParcel writes them: browseCount, commentCount, seven ints
     * from imgCount to likeCount, four strings, postType, four more strings and finally gameId.
     * Reading one item out of order shifts every later value; for example, swapping two readInt
     * calls would put likeCount into isPublisher. readString gives back null for a string written
     * as null, so null strings survive the round trip.
     */
    public RankListBean(Parcel in) {
        browseCount = in.readString();
        commentCount = in.readInt();

        imgCount = in.readInt();
        isElite = in.readInt();
        isFollow = in.readInt();
        isLike = in.readInt();
        isOfficial = in.readInt();
        isPublisher = in.readInt();
        likeCount = in.readInt();
        postContent = in.readString();
        postCover = in.readString();
        postId = in.readString();
        postTitle = in.readString();
        postType = in.readInt();
        showTime = in.readString();
        userHeadUrl = in.readString();
        userId = in.readString();
        userName = in.readString();
        // gameId comes last here to match its position in writeToParcel, not its position among
        // the field declarations.
        gameId = in.readInt();
    }


    public String getBrowseCount() {
        return browseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this bean.
     */
    public List<ImgContentBean> getImgContent() {
        return imgContent;
    }

    public int getImgCount() {
        return imgCount;
    }

    public int getIsElite() {
        return isElite;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsPublisher() {
        return isPublisher;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostCover() {
        return postCover;
    }

    public PostCoverVoBean getPostCoverVo() {
        return postCoverVo;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public int getPostType() {
        return postType;
    }

    public String getShowTime() {
        return showTime;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setImgContent(List<ImgContentBean> imgContent) {
        this.imgContent = imgContent;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsPublisher(int isPublisher) {
        this.isPublisher = isPublisher;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostCover(String postCover) {
        this.postCover = postCover;
    }

    public void setPostCoverVo(PostCoverVoBean postCoverVo) {
        this.postCoverVo = postCoverVo;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

        /**
         * Cover image data: a URL, its pixel width and height, and an abnormal flag. It is not
         * Parcelable, and RankListBean does not write it to a Parcel.
         */
        public static class PostCoverVoBean {

            private boolean isAbnormal;
            private int imgHeight;
            private int imgWidth;
            private String url;

            /**
             * The accessor pair is named getAbnormal/setAbnormal while the field is isAbnormal, so
             * code that finds properties by accessor name sees a property called abnormal.
             */
            public boolean getAbnormal() {
                return isAbnormal;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public int getImgWidth() {
                return imgWidth;
            }

            public String getUrl() {
                return url;
            }

            public void setAbnormal(boolean isAbnormal) {
                this.isAbnormal = isAbnormal;
            }

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public void setUrl(String url) {
                this.url = url;
            }


        }

        /**
         * Same fields as PostCoverVoBean but a separate type, used for each entry of imgContent; a
         * value of one type cannot be assigned to the other.
         */
        public static class ImgContentBean {

            private boolean isAbnormal;
            private int imgHeight;
            private int imgWidth;
            private String url;

            public boolean getAbnormal() {
                return isAbnormal;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public int getImgWidth() {
                return imgWidth;
            }

            public String getUrl() {
                return url;
            }

            public void setAbnormal(boolean isAbnormal) {
                this.isAbnormal = isAbnormal;
            }

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }

        /**
         * One topic attached to the post, made of a numeric id and a name.
         */
        public static class TopicsBean {

            private int topicId;
            private String topicName;


            public int getTopicId() {
                return topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }


        }

    /**
     * Mirror of the Parcel constructor: any field added here must be read at the same position
     * there. flags is not consulted, so the output is the same whichever flags are passed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(browseCount);
        dest.writeInt(commentCount);
        dest.writeInt(imgCount);
        dest.writeInt(isElite);
        dest.writeInt(isFollow);
        dest.writeInt(isLike);
        dest.writeInt(isOfficial);
        dest.writeInt(isPublisher);
        dest.writeInt(likeCount);
        dest.writeString(postContent);
        dest.writeString(postCover);
        dest.writeString(postId);
        dest.writeString(postTitle);
        dest.writeInt(postType);
        dest.writeString(showTime);
        dest.writeString(userHeadUrl);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeInt(gameId);
    }

    /**
     * Returning 0 declares that the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static field the Android framework looks up to rebuild instances; createFromParcel hands the
     * Parcel straight to the Parcel constructor.
     */
    public static final Creator<RankListBean> CREATOR = new Creator<RankListBean>() {
        @Override
        public RankListBean createFromParcel(Parcel in) {
            return new RankListBean(in);
        }

        @Override
        public RankListBean[] newArray(int size) {
            return new RankListBean[size];
        }
    };
}
