/*
 * Holds one page of fan entries as a list of FansInfoBean records, each carrying a user's counts,
 * follow state, identity labels, signature and profile links. Every member is a plain field, read
 * or written through its own getter and setter or directly where the field is public, with no
 * checks, defaults or derived values. The field names follow the keys of the JSON samples in the
 * comments, with isNew and userHeadFrameUrl added beyond those samples.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;
import java.util.List;

public class MineFansBean {

    /**
     * fansInfo : [{"editorIdentifyList":["string"],"fansCount":0,"followUserId":"string","identifyClassify":0,"isFollow":0,"mutualFollow":0,"newIdentifyNames":["string"],"postCount":0,"signature":"string","userFollowId":"string","userHeadCode":"string","userId":"string","userName":"string","userUrl":"string"}]
     */

    private List<FansInfoBean> fansInfo;

    /**
     * Returns the stored list reference itself, or null while nothing has set it, so callers
     * should check for null before iterating; changes made to the returned list show up in this
     * bean.
     */
    public List<FansInfoBean> getFansInfo() {
        return fansInfo;
    }

    public void setFansInfo(List<FansInfoBean> fansInfo) {
        this.fansInfo = fansInfo;
    }

    /**
     * Serializable, so when an entry is serialized its two string lists go with it, and the list
     * objects placed here must be serializable as well.
     */
    public static class FansInfoBean implements Serializable {
        /**
         * editorIdentifyList : ["string"]
         * fansCount : 0
         * followUserId : string
         * identifyClassify : 0
         * isFollow : 0
         * mutualFollow : 0
         * newIdentifyNames : ["string"]
         * postCount : 0
         * signature : string
         * userFollowId : string
         * userHeadCode : string
         * userId : string
         * userName : string
         * userUrl : string
         */

        private List<String> editorIdentifyList;
        /**
         * The int counters and flags start at 0, so an entry whose value was never filled in
         * cannot be told apart from one holding a real 0.
         */
        private int fansCount;
        private String followUserId;
        /**
         * Boxed unlike its neighbours: it can be null, and unboxing the result of
         * getIdentifyClassify into an int would then throw NullPointerException.
         */
        private Integer identifyClassify;
        private int isFollow;
        private int mutualFollow;
        private List<String> newIdentifyNames;
        private int postCount;
        private String signature;
        private String userFollowId;
        private String userHeadCode;
        private String userId;
        private String userName;
        private String userUrl;
        /**
         * Public with no getter or setter, so it is read and written directly; it stays null
         * unless something assigns it.
         */
        public String userHeadFrameUrl;

        /**
         * Reads isNew, which is declared further down; field order in the class does not affect
         * this access, and the value is 0 unless something sets it.
         */
        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        private int isNew;

        public List<String> getEditorIdentifyList() {
            return editorIdentifyList;
        }

        public void setEditorIdentifyList(List<String> editorIdentifyList) {
            this.editorIdentifyList = editorIdentifyList;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public String getFollowUserId() {
            return followUserId;
        }

        public void setFollowUserId(String followUserId) {
            this.followUserId = followUserId;
        }

        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getMutualFollow() {
            return mutualFollow;
        }

        public void setMutualFollow(int mutualFollow) {
            this.mutualFollow = mutualFollow;
        }

        public List<String> getNewIdentifyNames() {
            return newIdentifyNames;
        }

        public void setNewIdentifyNames(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public int getPostCount() {
            return postCount;
        }

        public void setPostCount(int postCount) {
            this.postCount = postCount;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getUserFollowId() {
            return userFollowId;
        }

        public void setUserFollowId(String userFollowId) {
            this.userFollowId = userFollowId;
        }

        public String getUserHeadCode() {
            return userHeadCode;
        }

        public void setUserHeadCode(String userHeadCode) {
            this.userHeadCode = userHeadCode;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public void setUserUrl(String userUrl) {
            this.userUrl = userUrl;
        }
    }
}
