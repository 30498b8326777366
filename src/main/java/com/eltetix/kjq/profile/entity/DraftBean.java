/*
 * Draft list model: a Serializable wrapper around a list of DraftListBean. Each entry describes
 * one saved draft with its cover images, content blocks, two HTML bodies, title, type, publish
 * settings, visibility and topic data. Everything is a plain field behind a getter and setter.
 * Only getCoverImages does more: it returns a copy of its list.
 */
package com.eltetix.kjq.profile.entity;

import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.trend.entity.CoverBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DraftBean implements Serializable {

    /**
     * Null until set. The getter returns this reference directly, so changes to the returned list
     * change the stored one.
     */
    private List<DraftListBean> draftList;

    public List<DraftListBean> getDraftList() {
        return draftList;
    }

    public void setDraftList(List<DraftListBean> draftList) {
        this.draftList = draftList;
    }

    /**
     * Static nested class, so instances exist and serialize without an enclosing DraftBean.
     */
    public static class DraftListBean implements Serializable {
        private String activityDraftId;
        private String activityId;
        private List<CoverBean> coverImages;
        private String editTime;
        /**
         * Numeric ids default to 0 when absent, and callers cannot tell that apart from a real 0.
         */
        private int forumId;
        private int gameId;
        private String id;

        /**
         * Both flags default to false. Their setters are named setAiContent and setCopyright,
         * without the is prefix.
         */
        private boolean isAiContent;
        private boolean isCopyright;

        /**
         * Content blocks reuse the nested content type of PostDetailResponse, so the same block
         * objects can be held here.
         */
        private List<PostDetailResponse.PostDetailBean.PostContentBean> postContent;

        private String postCover;
        private String postDraftId;
        /**
         * Two separate HTML bodies are kept. Nothing here keeps them consistent or chooses between
         * them.
         */
        private String postH5Content;
        private String postNewH5Content;
        private String postTitle;
        private int postType;
        /**
         * Edit and publish times are plain strings, and no format is parsed or checked here.
         */
        private String publishTime;
        private int publishType;
        private String replaceContentStr;
        private int showRange;
        /**
         * Topics are held as a raw JSON string and are not parsed in this class.
         */
        private String topicListJson;
        private String userId;

        public String getActivityDraftId() {
            return activityDraftId;
        }

        public String getActivityId() {
            return activityId;
        }


        /**
         * Returns a new ArrayList holding the same elements, so adding to or removing from the
         * result leaves the stored list unchanged. The CoverBean objects themselves are shared.
         * Returns null rather than an empty list when nothing was set.
         */
        public ArrayList<CoverBean> getCoverImages() {
            if (coverImages == null) {
                return null;
            }
            return new ArrayList<>(coverImages);
        }

        public String getEditTime() {
            return editTime;
        }

        public int getForumId() {
            return forumId;
        }

        public int getGameId() {
            return gameId;
        }

        public String getId() {
            return id;
        }

        /**
         * Returned without copying, unlike getCoverImages.
         */
        public List<PostDetailResponse.PostDetailBean.PostContentBean> getPostContent() {
            return postContent;
        }

        public String getPostCover() {
            return postCover;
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

        public String getPostTitle() {
            return postTitle;
        }

        public int getPostType() {
            return postType;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getPublishType() {
            return publishType;
        }

        public String getReplaceContentStr() {
            return replaceContentStr;
        }

        public int getShowRange() {
            return showRange;
        }

        public String getTopicListJson() {
            return topicListJson;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isAiContent() {
            return isAiContent;
        }

        public boolean isCopyright() {
            return isCopyright;
        }

        public void setActivityDraftId(String activityDraftId) {
            this.activityDraftId = activityDraftId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setAiContent(boolean aiContent) {
            isAiContent = aiContent;
        }

        public void setCopyright(boolean copyright) {
            isCopyright = copyright;
        }

        /**
         * Stores the caller's list by reference, unlike the getter, which copies. Later changes
         * the caller makes to this list show up in the next getCoverImages result.
         */
        public void setCoverImages(List<CoverBean> coverImages) {
            this.coverImages = coverImages;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setForumId(int forumId) {
            this.forumId = forumId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPostContent(List<PostDetailResponse.PostDetailBean.PostContentBean> postContent) {
            this.postContent = postContent;
        }

        public void setPostCover(String postCover) {
            this.postCover = postCover;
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

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public void setReplaceContentStr(String replaceContentStr) {
            this.replaceContentStr = replaceContentStr;
        }

        public void setShowRange(int showRange) {
            this.showRange = showRange;
        }

        public void setTopicListJson(String topicListJson) {
            this.topicListJson = topicListJson;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
