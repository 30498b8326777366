/*
 * Holds the serializable model of a single post and its nested cover and image beans. Almost every
 * member is a plain accessor over fields filled from outside. A few members derive values.
 * getTrackShowTime turns the stored show time and the creation timestamp into whole hours.
 * getPostTypeTrackStr maps the post type to a tracking label. isCheckingReviewStatus groups review
 * codes. Both isGif methods inspect a URL. setTrackShowTime writes two fields together: it stores
 * the time and replaces trackShowId with a fresh random id.
 */
package com.eltetix.kjq.home.entity;

import android.text.TextUtils;

import com.eltetix.kjq.trend.entity.CoverBean;

import java.io.Serializable;
import java.util.List;

import unnamed.CommunityPostHelper;

/**
 * Declares no fields or methods of its own and serves only as the enclosing scope for
 * PostListBean.
 */
public class HomeOffWaterResponse implements Serializable {

    /**
     * One post entry; it implements Serializable, as do its nested PostCoverVoBean and
     * ImgContentBean, so an instance can be passed whole wherever serialization is used.
     */
    public static class PostListBean implements Serializable {

        private long postId;
        private String postTitle;
        private int postType;
        /**
         * Public while also having a getter and setter, so code can write this status either
         * directly or through setPostStatus, and both reach the same field.
         */
        public int postStatus;
        private String postContent;
        private String userId;
        /**
         * Read only through isIs_lock, which treats exactly 1 as locked and every other value as
         * unlocked.
         */
        private int isLock;
        private List<ImgContentBean> imgContent;
        private int isLike;
        private int likeCount;
        private int commentCount;
        private int imgCount;
        private String userName;
        private int userLevel;
        private String userHeadUrl;
        private String userHeadFrameUrl;
        private int isPublisher;
        private int isElite;
        private int isFollow;
        private String createTimestamp;
        private String publishTime;
        private String recentlyReplayTime;
        private String videoId;
        /**
         * Starts at 0, but setIdentifyClassify accepts a boxed Integer, so the getter can return
         * null after a null is set.
         */
        private Integer identifyClassify = 0;
        private String gameName;
        private String aiContentLabel;

        private Integer collectVoteCount;
        /**
         * Stays -1 until setPosIndex assigns a real position, so -1 marks an entry with no index
         * yet.
         */
        private int posIndex = -1;
        private int fromForumId;
        private int collectTrackFrom;
        private String collectActivityId;
        private String collectActivityName;
        private String collectActivityH5Url;
        private String collectActivityIcon;
        private String localViewUserId;
        private List<TopicItemBean> topicList;
        private String forumSort;
        /**
         * Defaults to -1, which isCheckingReviewStatus does not count as a checking state.
         */
        private int reviewStatus = -1;
        private int showRange;
        private boolean isAiContent;
        private PostCoverVoBean postCoverVo;
        private String forumUiTabName;
        private String showTime;

        /**
         * Boxed so it can be absent; getUserTopPriority reports null as 0.
         */
        private Integer userTopPriority;
        private List<String> editorIdentifyList;
        private List<String> newIdentifyNames;
        private String searchTabStr;
        private int fromForumDataType;
        private boolean showTimeLabel;

        private List<CoverBean> coverImages;

        private int browseCount;

        //埋点特殊字段
        private String trackShowId;
        /**
         * Written only through setTrackShowTime, which also renews trackShowId, so the two fields
         * change together.
         */
        private long trackShowTime;

        public String getTrackShowId() {
            return trackShowId;
        }

        /**
         * 赋值展示时间的同时生成埋点展示id trackShowId
         */
        public void setTrackShowTime(long trackShowTime) {
            this.trackShowTime = trackShowTime;
            // Every call replaces the id with a new value from CommunityPostHelper.getRandomId, so
            // setting the time twice yields two different ids; call setTrackShowId afterwards to
            // keep a specific id.
            setTrackShowId(CommunityPostHelper.getRandomId());
        }

        /**
         * Does not return the stored time: it returns the whole hours from createTimestamp to
         * trackShowTime, treating both as milliseconds. For example, createTimestamp "1000" and
         * trackShowTime 7201000 give 7200000 / 3600000 = 2. It returns 0 when the timestamp is
         * null or empty, when no show time was set, or when parsing fails.
         */
        public long getTrackShowTime() {
            try {
                if (!TextUtils.isEmpty(getCreateTimestamp()) && trackShowTime != 0) {
                    // A non-numeric timestamp makes Long.parseLong throw, and the catch below
                    // turns that into 0 instead of failing the caller.
                    long createTimeStamp = Long.parseLong(getCreateTimestamp());
                    long timeDurationMill = trackShowTime - createTimeStamp;
                    // Integer division truncates: 5399999 ms gives 1 hour. A show time earlier
                    // than the creation time gives a negative result.
                    return timeDurationMill / (60 * 60 * 1000);
                } else {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Sets the id alone without touching trackShowTime, so it can override the id that
         * setTrackShowTime generated.
         */
        public void setTrackShowId(String trackShowId) {
            this.trackShowId = trackShowId;
        }

        public String getAiContentLabel() {
            return aiContentLabel;
        }

        public void setAiContentLabel(String aiContentLabel) {
            this.aiContentLabel = aiContentLabel;
        }

        public int getIsOfficial() {
            return 0;
        }

        public int getUserLevel() {
            return 0;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public int getUserTopPriority() {
            // The setter takes a primitive int, so null here comes only from the field never being
            // assigned through it.
            return userTopPriority == null ? 0 : userTopPriority;
        }

        public void setUserTopPriority(int userTopPriority) {
            this.userTopPriority = userTopPriority;
        }

        public List<String> getEditorIdentifyList() {
            return editorIdentifyList;
        }

        public void setEditorIdentifyList(List<String> editorIdentifyList) {
            this.editorIdentifyList = editorIdentifyList;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public List<CoverBean> getCoverImages() {
            return coverImages;
        }

        public void setCoverImages(List<CoverBean> coverImages) {
            this.coverImages = coverImages;
        }


        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getUserHeadFrameUrl() {
            return userHeadFrameUrl;
        }

        public void setUserHeadFrameUrl(String userHeadFrameUrl) {
            this.userHeadFrameUrl = userHeadFrameUrl;
        }

        public boolean isShowTimeLabel() {
            return showTimeLabel;
        }

        public void setShowTimeLabel(boolean showTimeLabel) {
            this.showTimeLabel = showTimeLabel;
        }


        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        public List<String> getNewIdentifyNames() {
            return newIdentifyNames;
        }

        public void setNewIdentifyNames(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public int getFromForumDataType() {
            return fromForumDataType;
        }

        public void setFromForumDataType(int fromForumDataType) {
            this.fromForumDataType = fromForumDataType;
        }

        public String getSearchTabStr() {
            return searchTabStr;
        }

        public void setSearchTabStr(String searchTabStr) {
            this.searchTabStr = searchTabStr;
        }

        public int getCollectTrackFrom() {
            return collectTrackFrom;
        }

        public void setCollectTrackFrom(int collectTrackFrom) {
            this.collectTrackFrom = collectTrackFrom;
        }

        public int getFromForumId() {
            return fromForumId;
        }

        public void setFromForumId(int fromForumId) {
            this.fromForumId = fromForumId;
        }

        public int getPosIndex() {
            return posIndex;
        }

        public void setPosIndex(int posIndex) {
            this.posIndex = posIndex;
        }

        public Integer getCollectVoteCount() {
            return collectVoteCount;
        }

        public void setCollectVoteCount(Integer collectVoteCount) {
            this.collectVoteCount = collectVoteCount;
        }


        public String getCollectActivityId() {
            return collectActivityId;
        }

        public void setCollectActivityId(String collectActivityId) {
            this.collectActivityId = collectActivityId;
        }

        public String getCollectActivityName() {
            return collectActivityName;
        }

        public void setCollectActivityName(String collectActivityName) {
            this.collectActivityName = collectActivityName;
        }

        public String getCollectActivityH5Url() {
            return collectActivityH5Url;
        }

        public void setCollectActivityH5Url(String collectActivityH5Url) {
            this.collectActivityH5Url = collectActivityH5Url;
        }

        public String getCollectActivityIcon() {
            return collectActivityIcon;
        }

        public void setCollectActivityIcon(String collectActivityIcon) {
            this.collectActivityIcon = collectActivityIcon;
        }

        public long getPostId() {
            return postId;
        }

        public void setPostId(long postId) {
            this.postId = postId;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public int getPostType() {
            return postType;
        }

        public String getPostTypeTrackStr() {
            // Only postType 2 maps to the video-post label; every other value, including the
            // default 0, maps to the image-text label.
            return postType == 2 ? "视频帖" : "图文帖";
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public int getPostStatus() {
            return postStatus;
        }

        public void setPostStatus(int postStatus) {
            this.postStatus = postStatus;
        }

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Derived from isLock == 1; the class has no matching setter, so isLock is filled from
         * outside these accessors.
         */
        public boolean isIs_lock() {
            return isLock == 1;
        }

        public List<ImgContentBean> getImgContent() {
            return imgContent;
        }

        public void setImgContent(List<ImgContentBean> imgContent) {
            this.imgContent = imgContent;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getImgCount() {
            return imgCount;
        }

        public void setImgCount(int imgCount) {
            this.imgCount = imgCount;
        }


        public boolean isAiContent() {
            return isAiContent;
        }

        public void setAiContent(boolean aiContent) {
            isAiContent = aiContent;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public int getIsPublisher() {
            return isPublisher;
        }

        public void setIsPublisher(int isPublisher) {
            this.isPublisher = isPublisher;
        }

        public int getIsElite() {
            return isElite;
        }

        public void setIsElite(int isElite) {
            this.isElite = isElite;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }


        public String getCreateTimestamp() {
            return createTimestamp;
        }

        public void setCreateTimestamp(String createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }


        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getRecentlyReplayTime() {
            return recentlyReplayTime;
        }

        public void setRecentlyReplayTime(String recentlyReplayTime) {
            this.recentlyReplayTime = recentlyReplayTime;
        }


        public List<TopicItemBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicItemBean> topicList) {
            this.topicList = topicList;
        }


        public String getLocalViewUserId() {
            return localViewUserId;
        }

        public void setLocalViewUserId(String userId) {
            this.localViewUserId = userId;
        }


        public String getForumSort() {
            return forumSort;
        }

        public void setForumSort(String forumSort) {
            this.forumSort = forumSort;
        }

        public String getForumUiTabName() {
            return forumUiTabName;
        }

        public void setForumUiTabName(String forumUiTabName) {
            this.forumUiTabName = forumUiTabName;
        }


        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public boolean isCheckingReviewStatus() {
            // Both 3 and 0 count as checking. The default -1 and any other code return false.
            return reviewStatus == 3 || reviewStatus == 0;
        }

        public int getShowRange() {
            return showRange;
        }

        public void setShowRange(int showRange) {
            this.showRange = showRange;
        }


        public int getGameForumId() {
            return gameForumId;
        }

        public void setGameForumId(int gameForumId) {
            this.gameForumId = gameForumId;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }


        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
        }

        /**
         * Declared after their accessors and default to 0 until set; isOfficial has a setter here
         * but no getter reading it.
         */
        private int gameForumId;
        private int gameId;
        private int isOfficial;

        /**
         * Cover image of a post, with size as primitive ints, so missing sizes read as 0.
         */
        public static class PostCoverVoBean implements Serializable {

            private boolean isAbnormal;
            private String url;
            private int imgWidth;
            private int imgHeight;

            /**
             * False unless setAbnormal was called with true.
             */
            public boolean getAbnormal() {
                return isAbnormal;
            }

            public boolean isGif() {
                // Lower-cases the URL and looks for ".gif" anywhere in it, so "A.GIF" and
                // "x.gif?w=1" both match. A null or empty URL returns false before toLowerCase is
                // reached.
                return !TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif");
            }

            public void setAbnormal(boolean abnormal) {
                isAbnormal = abnormal;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getImgWidth() {
                return imgWidth;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }
        }

        public PostCoverVoBean getPostCoverVo() {
            return postCoverVo;
        }

        public void setPostCoverVo(PostCoverVoBean postCoverVo) {
            this.postCoverVo = postCoverVo;
        }

        /**
         * One element of a post's image content; unlike PostCoverVoBean, its width and height are
         * boxed.
         */
        public static class ImgContentBean implements Serializable {
            /**
             * Boxed, so an absent size stays null rather than 0; callers unboxing it must handle
             * null.
             */
            private Integer imgWidth;
            private Integer imgHeight;
            private String url;
            private int contentType;
            /**
             * Typed as Object, so it holds whatever value was assigned; getIsCover returns it
             * without conversion.
             */
            private Object isCover;
            private String content;
            private boolean isAbnormal;
            private boolean isGif;
            private String aiUrl;

            public Integer getImgWidth() {
                return imgWidth;
            }

            public void setImgWidth(Integer imgWidth) {
                this.imgWidth = imgWidth;
            }

            public Integer getImgHeight() {
                return imgHeight;
            }

            public void setImgHeight(Integer imgHeight) {
                this.imgHeight = imgHeight;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Computed from url on each call, using the same case-insensitive ".gif" substring
             * rule as PostCoverVoBean.isGif.
             */
            public boolean isGif() {
                return !TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif");
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public Object getIsCover() {
                return isCover;
            }

            public void setIsCover(Object isCover) {
                this.isCover = isCover;
            }

            /**
             * An int argument selects this overload over the Object one, and Java boxes it, so
             * getIsCover then returns an Integer.
             */
            public void setIsCover(int isCover) {
                this.isCover = isCover;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Returns the same flag as isAbnormal; both accessors are kept, so either name reads
             * identical state.
             */
            public boolean getAbnormal() {
                return isAbnormal;
            }

            public boolean isAbnormal() {
                return isAbnormal;
            }

            public void setAbnormal(boolean abnormal) {
                isAbnormal = abnormal;
            }

            public String getAiUrl() {
                return aiUrl;
            }

            public void setAiUrl(String aiUrl) {
                this.aiUrl = aiUrl;
            }
        }
    }
}
