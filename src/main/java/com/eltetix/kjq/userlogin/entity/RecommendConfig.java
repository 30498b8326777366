/*
 * Recommendation feed configuration: an exposure cache count and a list of refresh entries, where
 * each entry ties a game id and a post id to a refresh hour. Both classes implement Serializable,
 * so the whole configuration can go through Java serialization.
 */
package com.eltetix.kjq.userlogin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐流配置
 */

public class RecommendConfig implements Serializable {

    /**
     * Defaults to 0 when it is never set, and the setter applies no range check.
     */
    private int exposureCacheNum;
    private List<RefreshListBean> refreshList;

    public int getExposureCacheNum() {
        return exposureCacheNum;
    }

    public List<RefreshListBean> getRefreshList() {
        return refreshList;
    }

    public void setExposureCacheNum(int exposureCacheNum) {
        this.exposureCacheNum = exposureCacheNum;
    }

    public void setRefreshList(List<RefreshListBean> refreshList) {
        this.refreshList = refreshList;
    }

    /**
     * Because this nested class is static, entries can be created and serialized on their own,
     * without an enclosing RecommendConfig instance.
     */
    public static class RefreshListBean implements Serializable {

        private int gameId;
        private String postId;
        private int refreshHour;

        public int getGameId() {
            return gameId;
        }

        public String getPostId() {
            return postId;
        }

        public int getRefreshHour() {
            return refreshHour;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setRefreshHour(int refreshHour) {
            this.refreshHour = refreshHour;
        }
    }


}
