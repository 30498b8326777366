/*
 * One page of browse history: a list of HistoryViewBean items plus a total and a next-page
 * indicator. Each item carries post data, cover images and two local UI flags for edit mode and
 * selection. The outer class is not Serializable, while both nested classes declare it.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryBean {


    public Integer getHasNext() {
        return hasNext;
    }

    public List<HistoryViewBean> getHistoryView() {
        return historyView;
    }

    public int getTotal() {
        return total;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Boxed Integer, so it is null when never set, and unboxing it in a comparison throws
     * NullPointerException. This class does not interpret its values.
     */
    public Integer hasNext;
    private List<HistoryViewBean> historyView;
    /**
     * int, so it reads 0 when unset.
     */
    private int total;

    public void setHistoryView(List<HistoryViewBean> historyView) {
        this.historyView = historyView;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested and Serializable, so a single item can be stored or passed on without the page
     * object.
     */
    public static class HistoryViewBean implements Serializable {

        /**
         * Item-level flag with its own setter, setAbnormal. Cover images carry a separate flag of
         * the same name.
         */
        private boolean isAbnormal;

        private String             postContent;
        /**
         * The cover list is stored and returned by reference, with no copy.
         */
        private List<HistoryCoverBean> coverImages;
        private String          postTitle;
        private String          createTime;
        private String          gameName;
        private String          postCover;
        /**
         * Boxed, so it can be null, unlike postType, which defaults to 0.
         */
        private Integer identifyClassify;
        private String          postId;
        private String          postH5Content;
        private int             postType;
        /**
         * Returned as stored and may be null.
         */
        private List<String>    newIdentifyNames;
        private String          userHeadUrl;
        private String          userName;


        public List<HistoryCoverBean> getCoverImages() {
            return coverImages;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGameName() {
            return gameName;
        }

        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        public List<String> getNewIdentifyNames() {
            return newIdentifyNames;
        }

        public String getPostContent() {
            return postContent;
        }

        public String getPostCover() {
            return postCover;
        }

        public String getPostH5Content() {
            return postH5Content;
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

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isAbnormal() {
            return isAbnormal;
        }

        public void setAbnormal(boolean abnormal) {
            isAbnormal = abnormal;
        }

        public void setCoverImages(List<HistoryCoverBean> coverImages) {
            this.coverImages = coverImages;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        public void setNewIdentifyNames(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public void setPostCover(String postCover) {
            this.postCover = postCover;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public void setPostH5Content(String postH5Content) {
            this.postH5Content = postH5Content;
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

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        //是否在编辑模式
        private boolean editMode = false;
        //是否已选中
        private boolean isSelect = false;

        /**
         * editMode and isSelect are client-side state that start at false and are never read from
         * the data. They are independent, so turning edit mode off does not clear the selection.
         */
        public boolean isEditMode() {
            return editMode;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
    /**
     * Declared as an inner, non-static class, so each instance belongs to an enclosing HistoryBean
     * and cannot be created without one.
     */
    public class HistoryCoverBean implements Serializable{
          private String url;
          /**
           * Per-image flag, separate from the item-level isAbnormal.
           */
          private boolean isAbnormal;

        public String getUrl() {
            return url;
        }

        public boolean isAbnormal() {
            return isAbnormal;
        }

        public void setAbnormal(boolean abnormal) {
            isAbnormal = abnormal;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
