/*
 * Holds one load of profile posts: a hasNext value and a list of post items of the
 * HomeOffWaterResponse.PostListBean type.
 */
package com.eltetix.kjq.profile.entity;

import com.eltetix.kjq.home.entity.HomeOffWaterResponse;

import java.util.List;

public class ProfileLoadResponse {

    /**
     * hasNext : 0
     * postList : [{"authorInfo":{},"categoryInfo":{},"gameInfo":{},"hotComment":{},"identifyClassify":0,"postContent":{},"postId":0,"postInfo":{},"releaseStatus":0,"selectedCategoryId":0,"tag":0,"title":"string","vodContent":{}}]
     */

    public Integer hasNext;
    /**
     * Both fields are public as well as having accessors, so they can be changed without going
     * through the setters; hasNext is boxed and may be null.
     */
    public List<HomeOffWaterResponse.PostListBean> postList;

    public Integer getHasNext() {
        return hasNext;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public List<HomeOffWaterResponse.PostListBean> getPostList() {
        return postList;
    }

    public void setPostList(List<HomeOffWaterResponse.PostListBean> postList) {
        this.postList = postList;
    }

}
