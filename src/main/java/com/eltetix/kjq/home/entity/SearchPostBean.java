/*
 * Search result holding posts, wiki hits and tool content. Posts appear twice: hasNext and
 * postList at the top level, and again inside the nested Post object. The two pairs are separate
 * fields, and setting one does not update the other. ToolContentResp wraps a public list of
 * ToolContentRespTopList and is Serializable.
 */
package com.eltetix.kjq.home.entity;

import com.eltetix.basiclib.entity.ToolContentRespTopList;

import java.io.Serializable;
import java.util.List;

public class SearchPostBean  {


    private Post post;

    private List<SearchWikiBean> wiki;
    /**
     * Boxed Boolean that stays null until set; testing it directly in an if unboxes it and throws
     * NullPointerException when null.
     */
    private Boolean hasNext;
    private List<HomeOffWaterResponse.PostListBean> postList;

    private ToolContentResp toolContentResp;

    public Boolean getHasNext() {
        return hasNext;
    }

    public Post getPost() {
        return post;
    }


    public List<HomeOffWaterResponse.PostListBean> getPostList() {
        return postList;
    }

    public ToolContentResp getToolContentResp() {
        return toolContentResp;
    }

    public List<SearchWikiBean> getWiki() {
        return wiki;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPost(Post post) {
        this.post = post;
    }


    public void setPostList(List<HomeOffWaterResponse.PostListBean> postList) {
        this.postList = postList;
    }

    public void setToolContentResp(ToolContentResp toolContentResp) {
        this.toolContentResp = toolContentResp;
    }

    public void setWiki(List<SearchWikiBean> wiki) {
        this.wiki = wiki;
    }




    public static class Post {

        private Boolean hasNext;
        private List<HomeOffWaterResponse.PostListBean> postList;

        public Boolean getHasNext() {
            return hasNext;
        }

        public List<HomeOffWaterResponse.PostListBean> getPostList() {
            return postList;
        }

        public void setHasNext(Boolean hasNext) {
            this.hasNext = hasNext;
        }

        public void setPostList(List<HomeOffWaterResponse.PostListBean> postList) {
            this.postList = postList;
        }
    }
    /**
     * Serializable, so the topList list and its elements must be serializable at runtime for
     * writing to succeed.
     */
    public static class ToolContentResp implements Serializable {
        public List<ToolContentRespTopList> topList;
    }
}
