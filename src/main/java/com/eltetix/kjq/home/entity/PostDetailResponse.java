/*
 * Models a post-detail payload: PostDetailResponse carries three int flags, an optional activity
 * id, a boxed hasNext and one PostDetailBean holding the post itself. PostDetailBean is mostly
 * plain storage, but several getters derive values instead of returning fields: they copy lists,
 * substitute a localized fallback region, parse video dimensions from strings, format the play
 * count, map postType to a tracking label and pick a first image from covers or content blocks.
 * The nested GameForumListBean is Parcelable with a fixed field order shared by its CREATOR and
 * writeToParcel, while PostContentBean and TopicsBean are Serializable value holders.
 */
package com.eltetix.kjq.home.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.entity.ContentLink;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.entity.CoverBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AmountFormatter;

/**
 * Top-level response object; isCollect, isFollow and isLike are plain ints that stay 0 when never
 * set, and postDetail may be null, so callers must check it before reading post fields.
 */
public class PostDetailResponse {
    private String activityId;
    /**
     * Boxed so an absent value stays null; getHasNext returns it unchanged, so callers that unbox
     * it must check for null first.
     */
    private Integer hasNext;
    private int isCollect;
    private int isFollow;
    private int isLike;
    /**
     * The post itself; PostDetailSimpleBean copies a few of its counters and topicList in and out
     * of this object.
     */
    private PostDetailBean postDetail;

    public String getActivityId() {
        return activityId;
    }

    public Integer getHasNext() {
        return hasNext;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsLike() {
        return isLike;
    }

    public PostDetailBean getPostDetail() {
        return postDetail;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setPostDetail(PostDetailBean postDetail) {
        this.postDetail = postDetail;
    }

    /**
     * Serializable holder of one post's fields; most accessors are plain, and the ones that derive
     * results are described where they appear. Boxed fields such as gameId, isMine and
     * identifyClassify can stay null, unlike the primitive ones that default to 0 or false.
     */
    public static class PostDetailBean implements Serializable {
        private String aiContentLabel;
        private boolean appealing;
        private String browseCount;
        private boolean canPlay;
        private int collectionCount;
        private int commentCount;
        private List<CoverBean> coverImages;
        private List<String> editorIdentifyList;
        private int enterSource;
        private int gameForumId;
        /**
         * Public and directly assignable, unlike most fields here, so it can change without going
         * through setGameForumVo.
         */
        public GameForumListBean gameForumVo;
        private Integer gameId;
        private String gameName;
        private String headCodeUrl;
        public String headFrameUrl;
        private String id;
        private Integer identifyClassify;
        private String ipRegion;
        private boolean isAiContent;
        private boolean isCopyright;
        private int isElite;
        private int isLock;
        private Integer isMine;
        private int isOfficial;
        private boolean isTransCode;
        private int userLevel;
        private String lastEditIpRegion;
        private String lastEditorTime;
        private int likeCount;
        private List<String> newIdentifyNames;
        private int playCount;
        private List<PostContentBean> postContent;
        private String postDraftId;
        private String postH5Content;
        private String postNewH5Content;
        private int postStatus;
        private String postTime;
        private String postTitle;
        private int postType;
        private String postUserId;
        private String publishTime;
        private int publishType;
        private String reason;
        /**
         * Starts at -1 rather than 0 so that a bean whose status was never set does not count as
         * under review in isCheckingReviewStatus, which treats 0 and 3 as reviewing.
         */
        private int reviewStatus = -1;
        private int showRange;
        private boolean showTimeLabel;
        private String topicComefrom;
        private List<TopicItemBean> topicList;
        private List<TopicsBean> topics;
        private String trackShowId;
        private long trackShowTime;
        private String userName;
        private Integer userTopPriority;
        private String videoAiInfo;
        private String videoAiRuleId;
        private String videoHeight;
        private String videoId;
        private String videoWidth;

        public String getAiContentLabel() {
            return aiContentLabel;
        }

        /**
         * browseCount is stored as a String, unlike the int like and comment counts, so it is
         * passed through untouched with no parsing or formatting.
         */
        public String getBrowseCount() {
            return browseCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Returns a fresh ArrayList each call, so callers can add or remove entries without
         * touching the bean's list; the CoverBean elements themselves are shared, and null is
         * passed through rather than turned into an empty list.
         */
        public ArrayList<CoverBean> getCoverImages() {
            if (coverImages == null) {
                return null;
            }
            return new ArrayList<>(coverImages);
        }

        public List<String> getEditorIdentifyList() {
            return editorIdentifyList;
        }

        public int getEnterSource() {
            return enterSource;
        }

        /**
         * Picks the first displayable URL: the first cover image wins, otherwise the first content
         * block of type 2; an abnormal pick yields null instead of falling back further. Example:
         * covers [abnormal A, B] return null, not B's URL.
         */
        public String getFirstImg() {
            // Only the first cover is examined; a null first cover skips to the content scan, but
            // a non-null one ends the search either way.
            if (!NullChecker.isEmpty(coverImages)) {
                CoverBean bean = coverImages.get(0);
                if (bean != null) {
                    if (bean.isAbnormal()) {
                        return null;
                    }
                    return bean.getUrl();
                }
            }
            if (!NullChecker.isEmpty(postContent)) {
                for (PostContentBean bean : postContent) {
                    // Null entries in the content list are skipped rather than ending the scan.
                    if (bean == null) {
                        continue;
                    }
                    // The loop stops at the first non-null block with contentType 2; if that block
                    // is abnormal the result is null even when a later type-2 block is fine.
                    if (bean.getContentType() == 2) {
                        if (bean.getAbnormal()) {
                            return null;
                        }
                        return bean.getUrl();
                    }
                }
            }
            // Reached when neither covers nor content offer a candidate, including when both lists
            // are null or empty.
            return null;
        }

        public int getGameForumId() {
            return gameForumId;
        }

        public GameForumListBean getGameForumVo() {
            return gameForumVo;
        }

        public Integer getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getHeadCodeUrl() {
            return headCodeUrl;
        }

        public String getId() {
            return id;
        }

        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        public String getIpRegion() {
            // A null or empty region is replaced by the str_local_unknow string resource, read
            // through BaseApplication's instance, so this getter never returns null but needs that
            // instance to exist.
            return TextUtils.isEmpty(ipRegion) ? BaseApplication.getInstance().getString(R.string.str_local_unknow) : ipRegion;
        }

        public Integer getIsMine() {
            return isMine;
        }

        /**
         * Same empty-to-resource fallback as getIpRegion, applied to the last-edit region.
         */
        public String getLastEditIpRegion() {
            return TextUtils.isEmpty(lastEditIpRegion) ? BaseApplication.getInstance().getString(R.string.str_local_unknow) : lastEditIpRegion;
        }

        public String getLastEditorTime() {
            return lastEditorTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public List<String> getNewIdentifyNames() {
            return newIdentifyNames;
        }

        /**
         * Display form of playCount produced by AmountFormatter; getPlayCount below returns the
         * raw number.
         */
        public String getPlayCnt() {
            return AmountFormatter.amountConversionNew2(playCount);
        }

        public int getPlayCount() {
            return playCount;
        }

        /**
         * A null list is replaced by a new empty list that is not stored, so items added to that
         * result are lost; a non-null list is returned live, so edits to it change the bean.
         */
        public List<PostContentBean> getPostContent() {
            return postContent == null ? new ArrayList<>() : postContent;
        }

        public String getPostDraftId() {
            return postDraftId;
        }

        public String getPostH5Content() {
            return postH5Content;
        }

        public String getPostNewH5Content() {
            return postNewH5Content;
        }

        public int getPostStatus() {
            return postStatus;
        }

        public String getPostTime() {
            return postTime;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public int getPostType() {
            return postType;
        }

        /**
         * postType 2 yields the first label and every other value, including the 0 of an unset
         * field, yields the second; staticGetPostTypeTrackStr applies the same mapping.
         */
        public String getPostTypeTrackStr() {
            return postType == 2 ? "视频帖" : "图文帖";
        }

        public String getPostUserId() {
            return postUserId;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getPublishType() {
            return publishType;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Raw code, -1 when never set; isCheckingReviewStatus interprets it.
         */
        public int getReviewStatus() {
            return reviewStatus;
        }

        public int getShowRange() {
            return showRange;
        }

        public String getTopicComefrom() {
            return topicComefrom;
        }

        public List<TopicItemBean> getTopicList() {
            return topicList;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public String getTrackShowId() {
            return trackShowId;
        }

        public long getTrackShowTime() {
            return trackShowTime;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Unboxes with 0 as the default, so a missing priority and an explicit 0 look the same to
         * callers.
         */
        public int getUserTopPriority() {
            return userTopPriority == null ? 0 : userTopPriority;
        }

        public String getVideoAiInfo() {
            return videoAiInfo;
        }

        public String getVideoAiRuleId() {
            return videoAiRuleId;
        }

        /**
         * Parses the stored string and returns 0 on any failure: null or "abc" give 0, "720" gives
         * 720, and " 720" or "720.0" also give 0 because Integer.parseInt neither trims nor
         * accepts decimals.
         */
        public int getVideoHeight() {
            try {
                return Integer.parseInt(videoHeight);
            } catch (Exception e) {
                return 0;
            }
        }

        public String getVideoId() {
            return videoId;
        }

        /**
         * Same parse-or-0 rule as getVideoHeight, applied to videoWidth.
         */
        public int getVideoWidth() {
            try {
                return Integer.parseInt(videoWidth);
            } catch (Exception e) {
                return 0;
            }
        }

        public boolean isAiContent() {
            return isAiContent;
        }

        public boolean isAppealing() {
            return appealing;
        }

        public boolean isCanPlay() {
            return canPlay;
        }

        /**
         * True only for reviewStatus 0 or 3; the default -1 and every other code give false.
         */
        public boolean isCheckingReviewStatus() {
            return reviewStatus == 0 || reviewStatus == 3;
        }

        public boolean isCopyRight() {
            return isCopyright;
        }

        /**
         * Only isLock == 1 counts as locked; 0, 2 or any other value return false.
         */
        public boolean isIs_lock() {
            return isLock == 1;
        }

        public boolean isShowTimeLabel() {
            return showTimeLabel;
        }

        public boolean isTransCode() {
            return isTransCode;
        }

        public void setAiContent(boolean aiContent) {
            isAiContent = aiContent;
        }

        public void setAiContentLabel(String aiContentLabel) {
            this.aiContentLabel = aiContentLabel;
        }

        public void setAppealing(boolean appealing) {
            this.appealing = appealing;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public void setCanPlay(boolean canPlay) {
            this.canPlay = canPlay;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCopyRight(boolean copyRight) {
            isCopyright = copyRight;
        }

        /**
         * Stores the caller's list by reference; getCoverImages later hands out copies, but
         * changes the caller makes through this reference still show up in the bean.
         */
        public void setCoverImages(List<CoverBean> coverImages) {
            this.coverImages = coverImages;
        }

        public void setEditorIdentifyList(List<String> editorIdentifyList) {
            this.editorIdentifyList = editorIdentifyList;
        }

        public void setEnterSource(int enterSource) {
            this.enterSource = enterSource;
        }

        /**
         * Unboxes into the primitive field, so passing null throws NullPointerException; an int
         * argument binds to the int overload further down instead of this one.
         */
        public void setGameForumId(Integer gameForumId) {
            this.gameForumId = gameForumId;
        }

        public void setGameForumVo(GameForumListBean gameForumVo) {
            this.gameForumVo = gameForumVo;
        }

        /**
         * gameId is boxed, so unlike gameForumId a null here is stored and returned as null.
         */
        public void setGameId(Integer gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setHeadCodeUrl(String headCodeUrl) {
            this.headCodeUrl = headCodeUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        public void setIpRegion(String ipRegion) {
            this.ipRegion = ipRegion;
        }

        public void setIsElite(int isElite) {
            this.isElite = isElite;
        }

        public void setIsMine(Integer isMine) {
            this.isMine = isMine;
        }

        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
        }

        public void setLastEditIpRegion(String lastEditIpRegion) {
            this.lastEditIpRegion = lastEditIpRegion;
        }

        public void setLastEditorTime(String lastEditorTime) {
            this.lastEditorTime = lastEditorTime;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setNewIdentifyNames(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        /**
         * Stores the list by reference, null included; getPostContent then masks null with an
         * empty list.
         */
        public void setPostContent(List<PostContentBean> postContent) {
            this.postContent = postContent;
        }

        public void setPostDraftId(String postDraftId) {
            this.postDraftId = postDraftId;
        }

        public void setPostH5Content(String postH5Content) {
            this.postH5Content = postH5Content;
        }

        public void setPostNewH5Content(String postNewH5Content) {
            this.postNewH5Content = postNewH5Content;
        }

        public void setPostStatus(int postStatus) {
            this.postStatus = postStatus;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public void setPostUserId(String postUserId) {
            this.postUserId = postUserId;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Setting any value other than 0 or 3 makes isCheckingReviewStatus false.
         */
        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setShowRange(int showRange) {
            this.showRange = showRange;
        }

        public void setShowTimeLabel(boolean showTimeLabel) {
            this.showTimeLabel = showTimeLabel;
        }

        public void setTopicComefrom(String topicComefrom) {
            this.topicComefrom = topicComefrom;
        }

        public void setTopicList(List<TopicItemBean> topicList) {
            this.topicList = topicList;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public void setTrackShowId(String trackShowId) {
            this.trackShowId = trackShowId;
        }

        public void setTrackShowTime(long trackShowTime) {
            this.trackShowTime = trackShowTime;
        }

        public void setTransCode(boolean transCode) {
            isTransCode = transCode;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Null is allowed here and later read back as 0 by getUserTopPriority.
         */
        public void setUserTopPriority(Integer userTopPriority) {
            this.userTopPriority = userTopPriority;
        }

        public void setVideoAiInfo(String videoAiInfo) {
            this.videoAiInfo = videoAiInfo;
        }

        public void setVideoAiRuleId(String videoAiRuleId) {
            this.videoAiRuleId = videoAiRuleId;
        }

        /**
         * Kept as text; getVideoHeight parses it, so a value that is not a plain integer string
         * reads back as 0.
         */
        public void setVideoHeight(String videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }

        /**
         * Primitive overload chosen for int arguments; both overloads write the same field.
         */
        public void setGameForumId(int gameForumId) {
            this.gameForumId = gameForumId;
        }

        public int getIsElite() {
            return 0;
        }

        public int getIsOfficial() {
            return 0;
        }

        public int getUserLevel() {
            return 0;
        }

        /**
         * Static copy of getPostTypeTrackStr for callers holding only a postType; keep the two
         * mappings identical.
         */
        public static String staticGetPostTypeTrackStr(int postType) {
            return postType == 2 ? "视频帖" : "图文帖";
        }

        /**
         * Forum summary that can travel in a Parcel; its CREATOR and writeToParcel must read and
         * write the same seven values in the same order.
         */
        public static class GameForumListBean implements Parcelable {
            private Integer forumType;
            private String iconUrl;
            private String iconWhiteUrl;
            private int id;
            private int isOfficial;
            private int isSpecial;
            private String name;

            public Integer getForumType() {
                return forumType;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getIconWhiteUrl() {
                return iconWhiteUrl;
            }

            public int getId() {
                return id;
            }

            public int getIsOfficial() {
                return isOfficial;
            }

            public int getIsSpecial() {
                return isSpecial;
            }

            public String getName() {
                return name;
            }

            public void setForumType(Integer forumType) {
                this.forumType = forumType;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setIconWhiteUrl(String iconWhiteUrl) {
                this.iconWhiteUrl = iconWhiteUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsOfficial(int isOfficial) {
                this.isOfficial = isOfficial;
            }

            public void setIsSpecial(int isSpecial) {
                this.isSpecial = isSpecial;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Rebuilds a bean by reading id, forumType, name, iconUrl, isOfficial, iconWhiteUrl
             * and isSpecial in exactly the order writeToParcel writes them; reordering either side
             * shifts every later value into the wrong field.
             */
            public static final Creator<GameForumListBean> CREATOR = new Creator<GameForumListBean>() {
                public GameForumListBean createFromParcel(Parcel source) {
                    // Built through the no-arg constructor and setters rather than a Parcel
                    // constructor.
                    GameForumListBean bean = new GameForumListBean();
                    bean.setId(source.readInt());
                    // readInt binds to the int overload of setForumType, so a forumType that was
                    // null before parcelling comes back as 0.
                    bean.setForumType(source.readInt());
                    bean.setName(source.readString());
                    bean.setIconUrl(source.readString());
                    bean.setIsOfficial(source.readInt());
                    bean.setIconWhiteUrl(source.readString());
                    bean.setIsSpecial(source.readInt());
                    return bean;
                }

                public GameForumListBean[] newArray(int size) {
                    return new GameForumListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0: writeToParcel writes no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is the contract with CREATOR.createFromParcel; any added field must
                // be appended on both sides at the same position.
                dest.writeInt(id);
                // forumType may be missing in the response
                dest.writeInt(forumType == null ? 0 : forumType);
                dest.writeString(name);
                dest.writeString(iconUrl);
                dest.writeInt(isOfficial);
                dest.writeString(iconWhiteUrl);
                // Last value written; CREATOR reads isSpecial last as well.
                dest.writeInt(isSpecial);
            }

            public void setForumType(int forumType) {
                this.forumType = forumType;
            }
        }

        /**
         * One block of post content; getFirstImg reads contentType, isAbnormal and url from these
         * blocks.
         */
        public static class PostContentBean implements Serializable {
            private boolean isAbnormal;
            private String aiInfo;
            private String aiRuleId;
            private String aiUrl;
            private String content;
            private ContentLink contentLink;
            private int contentType;
            private int imgHeight;
            private int imgWidth;
            private int isCover;
            private String url;

            /**
             * Getter for isAbnormal uses the get prefix; getFirstImg calls it to reject a content
             * block.
             */
            public boolean getAbnormal() {
                return isAbnormal;
            }

            public String getAiInfo() {
                return aiInfo;
            }

            public String getAiRuleId() {
                return aiRuleId;
            }

            public String getAiUrl() {
                return aiUrl;
            }

            public String getContent() {
                return content;
            }

            public ContentLink getContentLink() {
                return contentLink;
            }

            public int getContentType() {
                return contentType;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public int getImgWidth() {
                return imgWidth;
            }

            public int getIsCover() {
                return isCover;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Case-insensitive substring test on the whole URL, so "a.GIF?w=1" and "x.gifv" both
             * match, while null or empty URLs return false.
             */
            public boolean isGif() {
                return !TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif");
            }

            public void setAbnormal(boolean abnormal) {
                isAbnormal = abnormal;
            }

            public void setAiInfo(String aiInfo) {
                this.aiInfo = aiInfo;
            }

            public void setAiRuleId(String aiRuleId) {
                this.aiRuleId = aiRuleId;
            }

            public void setAiUrl(String aiUrl) {
                this.aiUrl = aiUrl;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContentLink(ContentLink contentLink) {
                this.contentLink = contentLink;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public void setIsCover(int isCover) {
                this.isCover = isCover;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Plain Serializable topic pair of numeric id and name, separate from the TopicItemBean
         * list held in topicList.
         */
        public static class TopicsBean implements Serializable{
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
    }
}
