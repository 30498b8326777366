/*
 * Models one page of a paged response together with the items on it. InformationEntity carries the
 * paging metadata as plain fields, and the nested InormationBean describes one item.
 * InormationBean defines value equality over all twelve of its fields, with a matching hashCode,
 * so two items built from the same data compare equal and hash alike in sets or list diffs. The
 * only logic beyond accessors is that equality and the title getter.
 */
package com.eltetix.kjq.home.entity;

import com.eltetix.basiclib.utils.NullChecker;

import java.util.List;
import java.util.Objects;

/**
 * Stores the paging values exactly as set; nothing checks that pageNum, pages, prePage, nextPage
 * and the four page flags agree with each other.
 */
public class InformationEntity {

    /**
     * Kept as a String, like startRow and endRow, so callers must parse it before doing
     * arithmetic.
     */
    private String total;
    private int pageNum;
    private int pageSize;
    private int size;
    private String startRow;
    private String endRow;
    private int pages;
    private int prePage;
    private int nextPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    /**
     * Null until setList is called; getList returns the stored reference rather than a copy.
     */
    private List<InormationBean> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getStartRow() {
        return startRow;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public String getEndRow() {
        return endRow;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<InormationBean> getList() {
        return list;
    }

    public void setList(List<InormationBean> list) {
        this.list = list;
    }

    /**
     * A single listed item whose identity, for equals and hashCode, is the combination of every
     * field rather than id or postId alone.
     */
    public class InormationBean {

        private int showType;
        private int eventType;
        private int forumId;
        private String forumName;
        private String postId;
        private String postTitle;
        private String coverUrl;
        private boolean topMark;
        private int sourceSort;
        private long publishTime;
        private long shelveTime;
        private int id;

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public int getForumId() {
            return forumId;
        }

        public void setForumId(int forumId) {
            this.forumId = forumId;
        }

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPostTitle() {
            // Passes the stored title through NullChecker.NullStr. equals and hashCode read the
            // raw field instead, so two beans whose getters return the same title can still differ
            // when one field holds null.
            return NullChecker.NullStr(postTitle);
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public boolean isTopMark() {
            return topMark;
        }

        public void setTopMark(boolean topMark) {
            this.topMark = topMark;
        }

        public int getSourceSort() {
            return sourceSort;
        }

        public void setSourceSort(int sourceSort) {
            this.sourceSort = sourceSort;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public long getShelveTime() {
            return shelveTime;
        }

        public void setShelveTime(long shelveTime) {
            this.shelveTime = shelveTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            // Requires the exact same runtime class, so a subclass instance never equals an
            // InormationBean. A null argument returns false.
            if (o == null || getClass() != o.getClass()) return false;
            InormationBean that = (InormationBean) o;
            // Primitives are compared with == and the four String fields with Objects.equals,
            // which treats two nulls as equal.
            return eventType == that.eventType && id == that.id && publishTime == that.publishTime && shelveTime == that.shelveTime && topMark == that.topMark && showType == that.showType && forumId == that.forumId && sourceSort == that.sourceSort && Objects.equals(coverUrl, that.coverUrl) && Objects.equals(postId, that.postId) && Objects.equals(postTitle, that.postTitle) && Objects.equals(forumName, that.forumName);
        }

        @Override
        public int hashCode() {
            // Hashes the same twelve fields that equals compares, so equal beans always hash
            // alike. Adding a field to one method without the other would break that rule.
            return Objects.hash(coverUrl, eventType, id, postId, postTitle, publishTime, shelveTime, topMark, showType, forumId, forumName, sourceSort);
        }
    }
}
