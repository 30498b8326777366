/*
 * Holds two independent block lists: detailed entries in blockList and plain long ids in
 * imBlockList, each null until its setter runs. Nothing links an entry in one list to a value in
 * the other. The getters hand back the stored list itself, so a caller who edits it changes this
 * bean.
 */
package com.eltetix.basiclib.entity;

import java.io.Serializable;
import java.util.List;

public class BlockBean {

    private List<BlockListBean> blockList;
    private List<Long> imBlockList;

    public List<BlockListBean> getBlockList() {
        return blockList;
    }

    public List<Long> getImBlockList() {
        return imBlockList;
    }

    public void setBlockList(List<BlockListBean> blockList) {
        this.blockList = blockList;
    }

    public void setImBlockList(List<Long> imBlockList) {
        this.imBlockList = imBlockList;
    }

    /**
     * Static nested and Serializable on its own, so a single entry can be passed or stored without
     * the outer holder, which does not implement Serializable.
     */
    public static class BlockListBean implements Serializable {

        private String blockPostId;
        private String blockUserId;
        private long createTime;
        private String id;
        private String userId;

        public String getBlockPostId() {
            return blockPostId;
        }

        public String getBlockUserId() {
            return blockUserId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public void setBlockPostId(String blockPostId) {
            this.blockPostId = blockPostId;
        }

        public void setBlockUserId(String blockUserId) {
            this.blockUserId = blockUserId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
