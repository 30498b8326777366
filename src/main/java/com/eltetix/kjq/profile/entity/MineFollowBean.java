/*
 * Holds a list of followed-user entries as FollowInfoBean records, each with the followed user's
 * head code, id, name and url alongside a separate userId, plus counts, follow state, identity
 * labels and a signature. Every accessor only reads or writes its own field. followUserFrameUrl is
 * public and has no accessors, and it is the one field beyond the JSON sample in the comment.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;
import java.util.List;

public class MineFollowBean {


    /**
     * followInfo : [{"editorIdentifyList":["string"],"fansCount":0,"followUserHeadCode":"string","followUserId":"string","followUserName":"string","followUserUrl":"string","identifyClassify":0,"isFollow":0,"mutualFollow":0,"newIdentifyNames":["string"],"postCount":0,"signature":"string","userId":"string"}]
     */
    private List<FollowInfoBean> followInfo;

    /**
     * Hands back the stored list reference, null until set, so edits made through it change this
     * bean's contents.
     */
    public List<FollowInfoBean> getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(List<FollowInfoBean> followInfo) {
        this.followInfo = followInfo;
    }

    /**
     * Serializable entry; serializing it also writes its editorIdentifyList and newIdentifyNames
     * lists, so the lists stored in it must be serializable.
     */
    public static class FollowInfoBean implements Serializable {
        /**
         * editorIdentifyList : ["string"]
         * fansCount : 0
         * followUserHeadCode : string
         * followUserId : string
         * followUserName : string
         * followUserUrl : string
         * identifyClassify : 0
         * isFollow : 0
         * mutualFollow : 0
         * newIdentifyNames : ["string"]
         * postCount : 0
         * signature : string
         * userId : string
         */

        private List<String> editorIdentifyList;
        private int fansCount;
        private String followUserHeadCode;
        /**
         * followUserId and userId are kept as two independent strings; nothing here links them or
         * checks one against the other.
         */
        private String followUserId;
        private String followUserName;
        private String followUserUrl;
        /**
         * Integer rather than int, so getIdentifyClassify returns null when the value was never
         * set, and assigning that result to an int throws NullPointerException.
         */
        private Integer identifyClassify;
        /**
         * isFollow and mutualFollow are plain ints defaulting to 0; their setters accept any
         * integer with no range check.
         */
        private int isFollow;
        private int mutualFollow;
        private List<String> newIdentifyNames;
        /**
         * postCount and fansCount are ints, so missing values read as 0 rather than null.
         */
        private int postCount;
        private String signature;
        private String userId;
        /**
         * Public and without accessors, so callers use the field directly; it starts null.
         */
        public  String followUserFrameUrl;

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

        public String getFollowUserHeadCode() {
            return followUserHeadCode;
        }

        public void setFollowUserHeadCode(String followUserHeadCode) {
            this.followUserHeadCode = followUserHeadCode;
        }

        public String getFollowUserId() {
            return followUserId;
        }

        public void setFollowUserId(String followUserId) {
            this.followUserId = followUserId;
        }

        public String getFollowUserName() {
            return followUserName;
        }

        public void setFollowUserName(String followUserName) {
            this.followUserName = followUserName;
        }

        public String getFollowUserUrl() {
            return followUserUrl;
        }

        public void setFollowUserUrl(String followUserUrl) {
            this.followUserUrl = followUserUrl;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
