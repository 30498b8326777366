/*
 * Pairs a list of posts (dynamic) with a list of users (follows) for one trend feed. It only holds
 * and returns the two lists, and neither list gets a default value.
 */
package com.eltetix.kjq.trend.entity;

import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.SearchUserBean;

import java.util.List;

public class TrendPostBean {
    /**
     * Null until setDynamic is called, so readers must handle a missing list.
     */
    private List<HomeOffWaterResponse.PostListBean> dynamic;

    private List<SearchUserBean.UserListBean> follows;

    public List<HomeOffWaterResponse.PostListBean> getDynamic() {
        return dynamic;
    }

    public List<SearchUserBean.UserListBean> getFollows() {
        return follows;
    }

    public void setDynamic(List<HomeOffWaterResponse.PostListBean> dynamic) {
        this.dynamic = dynamic;
    }

    public void setFollows(List<SearchUserBean.UserListBean> follows) {
        this.follows = follows;
    }
}
