/*
 * Holds the data for one post shown as a list item, along with display, ranking and tracking
 * values. Most fields are read and written through getters and setters, but several are also
 * public, so callers can set them directly. getPostContent does not simply return the stored text:
 * it parses it into editor child items through CommunityPostHelper and joins their text. Topic ids
 * and names are worked out again from the current topics list on every call.
 */
package com.eltetix.kjq.home.entity;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.editor.EditItem;

import java.util.List;

import unnamed.CommunityPostHelper;
import unnamed.TopicTagItem;

public class MultiItemBean {
    private Long postId;
    /**
     * Public and also reached through getImgCount/setImgCount, so both paths read and write this
     * same field.
     */
    public int ImgCount;
    private String img;
    public Integer gameForumId;
    public int operateType;
    public String userId;
    public int gameId;
    public int showType;
    public int itemPos;
    public int itemFollow;
    /**
     * Boxed so it can hold "not set" as null; getIsMine turns null into 0 for callers.
     */
    private Integer isMine;
    private String postTitle;
    private String postContent;
    private String videoId;
    private int postType;
    private boolean showTimeLabel;
    private int userTopPriority;
    private int fromForumDataType;
    private String forumUiTabName;
    private String recommendId;
    private int showRange;
    private String expId;
    private String expGroupId;
    private String forumSort;
    private String trackShowId;

    /**
     * Starts at -1 rather than 0, so getReviewStatus reads -1 for a bean that was never given a
     * status.
     */
    private int reviewStatus = -1;

    /**
     * 是否取消收藏  取消--true 收藏--false
     */
    private boolean isCancelCollec = false;

    /**
     * Null until setTopics is called; getTopicIds and getTopicNames pass this reference to
     * TopicTagItem as it is.
     */
    private List<TopicItemBean> topics;

    private boolean isAiContent;
    private String aiContentLabel;

    private long trackShowTime;

    /**
     * Hands the stored postContent to CommunityPostHelper.getEditChildren. If NullChecker.isEmpty
     * reports no children, the stored string is returned unchanged. Otherwise each child's
     * getContent is appended in list order with no separator, so children "Hi " and "there" give
     * "Hi there". Because setPostContent stores the raw value, this getter can return something
     * different from what was set.
     */
    public String getPostContent() {
        List<EditItem.EditInnerItem> children = CommunityPostHelper.getEditChildren(postContent);
        if (NullChecker.isEmpty(children)) {
            return postContent;
        }
        //拼接各子项的文本内容
        StringBuilder stringBuilder = new StringBuilder();
        for (EditItem.EditInnerItem child : children) {
            stringBuilder.append(child.getContent());
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the held list itself, so changes a caller makes to it also show up in getTopicIds
     * and getTopicNames.
     */
    public List<TopicItemBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicItemBean> topics) {
        this.topics = topics;
    }

    public long getTrackShowTime() {
        return trackShowTime;
    }

    public void setTrackShowTime(long trackShowTime) {
        this.trackShowTime = trackShowTime;
    }

    /**
     * Recomputed from topics on each call rather than cached, so it follows the latest setTopics.
     */
    public List<String> getTopicIds() {
        return TopicTagItem.filterTopicIdsOri(topics);
    }

    /**
     * Like getTopicIds, this is built on each call from the current topics list.
     */
    public List<String> getTopicNames() {
        return TopicTagItem.filterTopicNamesOri(topics);
    }

    public boolean isShowTimeLabel() {
        return showTimeLabel;
    }

    public void setShowTimeLabel(boolean showTimeLabel) {
        this.showTimeLabel = showTimeLabel;
    }

    /**
     * A standalone id/name pair, not referenced by any field of the outer class; topics holds
     * TopicItemBean instead. Its id is an int, while getTopicIds returns strings.
     */
    public static class TopicBean {
        private int topicId;
        private String topicName;

        public TopicBean(int topicId, String topicName) {
            this.topicId = topicId;
            this.topicName = topicName;
        }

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
     * Stores the raw text as given; any parsing happens only when getPostContent reads it.
     */
    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public int getImgCount() {
        return ImgCount;
    }

    public void setImgCount(int imgCount) {
        ImgCount = imgCount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getGameForumId() {
        return gameForumId;
    }

    public void setGameForumId(Integer gameForumId) {
        this.gameForumId = gameForumId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    public int getItemFollow() {
        return itemFollow;
    }

    public void setItemFollow(int itemFollow) {
        this.itemFollow = itemFollow;
    }

    /**
     * Unboxes isMine, returning 0 when it was never set or was set to null.
     */
    public int getIsMine() {
        return isMine == null ? 0 : isMine;
    }

    public void setIsMine(Integer isMine) {
        this.isMine = isMine;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }


    public String getForumUiTabName() {
        return forumUiTabName;
    }

    public void setForumUiTabName(String forumUiTabName) {
        this.forumUiTabName = forumUiTabName;
    }


    public boolean isCancelCollec() {
        return isCancelCollec;
    }

    /**
     * Named without the "is" prefix to pair with isCancelCollec(); true means the item is being
     * removed from favourites.
     */
    public void setCancelCollec(boolean cancelCollec) {
        this.isCancelCollec = cancelCollec;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    /**
     * Prints only a subset of the fields; title, content, image, video, AI label, review status
     * and the experiment and tracking ids are left out. Topics are printed through the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "MultiItemBean{" +
                "postId=" + postId +
                ", ImgCount=" + ImgCount +
                ", gameForumId=" + gameForumId +
                ", operateType=" + operateType +
                ", userId='" + userId + '\'' +
                ", gameId=" + gameId +
                ", showType=" + showType +
                ", itemPos=" + itemPos +
                ", itemFollow=" + itemFollow +
                ", isMine=" + isMine +
                ", forumUiTabName='" + forumUiTabName + '\'' +
                ", isCancelCollec=" + isCancelCollec +
                ", topics=" + topics +
                '}';
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public int getUserTopPriority() {
        return userTopPriority;
    }

    public void setUserTopPriority(int userTopPriority) {
        this.userTopPriority = userTopPriority;
    }

    public int getFromForumDataType() {
        return fromForumDataType;
    }

    public void setFromForumDataType(int fromForumDataType) {
        this.fromForumDataType = fromForumDataType;
    }

    public int getShowRange() {
        return showRange;
    }

    public void setShowRange(int showRange) {
        this.showRange = showRange;
    }

    /**
     * Returns -1 until setReviewStatus is called.
     */
    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public String getExpGroupId() {
        return expGroupId;
    }

    public void setExpGroupId(String expGroupId) {
        this.expGroupId = expGroupId;
    }

    public String getForumSort() {
        return forumSort;
    }

    public void setForumSort(String forumSort) {
        this.forumSort = forumSort;
    }

    public String getTrackShowId() {
        return trackShowId;
    }

    public void setTrackShowId(String trackShowId) {
        this.trackShowId = trackShowId;
    }

    public boolean isAiContent() {
        return isAiContent;
    }

    /**
     * Pairs with isAiContent(); together with aiContentLabel it marks how AI-generated content is
     * labelled.
     */
    public void setAiContent(boolean aiContent) {
        isAiContent = aiContent;
    }

    public String getAiContentLabel() {
        return aiContentLabel;
    }

    public void setAiContentLabel(String aiContentLabel) {
        this.aiContentLabel = aiContentLabel;
    }
}
