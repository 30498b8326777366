/*
 * Carries one comment with a page of its replies, plus details of the post it belongs to (type,
 * author id, game and forum ids) and paging state. PostCommentBean is the comment itself and holds
 * its body as a list of CommentContentBean blocks, each with text, a URL with image size, and
 * child edit items. Both nested types are Serializable so they can go into Java serialization
 * streams. Some getters compute instead of returning fields: getIpRegion substitutes a localized
 * placeholder, isLike turns the int flag into a boolean, isGif inspects the URL, and getIsOfficial
 * and getUserLevel return 0.
 */
package com.eltetix.kjq.home.entity;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.editor.EditItem;
import com.eltetix.kjq.R;

import java.io.Serializable;
import java.util.List;

public class ReplyListResponse {


    private boolean isStick;

    /**
     * These public fields are read and written directly as well as through accessors; hasFilter
     * has no accessor at all.
     */
    public boolean hasFilter;
    public int postType;
    public String postUserId;
    public int gameForumId;
    public int gameId;
    private PostCommentBean postComment;
    private List<CommentListResponse.PostCommentListBean.ReplyVosBean> replys;
    /**
     * Starts at -1, not 0, and keeps that value until setResultPageIndex is called.
     */
    private int resultPageIndex = -1;

    public int getGameForumId() {
        return gameForumId;
    }

    /**
     * Boxed Integer, so it may be null; comparing it with an int unboxes it and throws
     * NullPointerException when null.
     */
    public Integer hasNext;

    public int getGameId() {
        return gameId;
    }

    public Integer getHasNext() {
        return hasNext;
    }

    public PostCommentBean getPostComment() {
        return postComment;
    }

    public int getPostType() {
        return postType;
    }

    public String getPostUserId() {
        return postUserId;
    }

    /**
     * Returns the stored list itself, so the caller's changes show through this object.
     */
    public List<CommentListResponse.PostCommentListBean.ReplyVosBean> getReplys() {
        return replys;
    }

    public int getResultPageIndex() {
        return resultPageIndex;
    }

    public boolean isStick() {
        return isStick;
    }

    public void setGameForumId(int gameForumId) {
        this.gameForumId = gameForumId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public void setPostComment(PostCommentBean postComment) {
        this.postComment = postComment;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    public void setReplys(List<CommentListResponse.PostCommentListBean.ReplyVosBean> replys) {
        this.replys = replys;
    }

    public void setResultPageIndex(int resultPageIndex) {
        this.resultPageIndex = resultPageIndex;
    }

    public void setStick(boolean stick) {
        isStick = stick;
    }

    /**
     * Serializable, so every field value must be serializable at runtime: the concrete list types
     * and their elements too, or writing throws NotSerializableException.
     */
    public static class PostCommentBean implements Serializable {

        private int isLike;
        private String ipRegion;
        /**
         * identifyClassify and isMine are boxed Integers and can be null, unlike the int flags
         * around them.
         */
        private Integer identifyClassify;
        private Integer isMine;
        private int isPublisher;
        private String commentTime;
        private long commentId;
        private int likeCount;
        private String userHeadUrl;
        /**
         * Public and without accessors, unlike the other fields.
         */
        public String userHeadFrameUrl;
        private int replyCount;
        private String userName;
        private int userLevel;
        private int isOfficial;
        private String userId;
        private List<String> editorIdentifyList;
        private List<String> newIdentifyNames;
        /**
         * The element type is unspecified, so callers must cast each element themselves.
         */
        private List<?> replyVos;
        private List<CommentContentBean> commentContent;
        private int floor;
        private String userHeadCode;

        public String getUserHeadCode() {
            return userHeadCode;
        }

        public void setUserHeadCode(String userHeadCode) {
            this.userHeadCode = userHeadCode;
        }

        /**
         * Always returns 0; the value stored by setIsOfficial is not read here.
         */
        public int getIsOfficial() {
            return 0;
        }


        /**
         * Always returns 0, whatever setUserLevel stored.
         */
        public int getUserLevel() {
            return 0;
        }



        /**
         * Any non-zero value counts as liked: isLike 1 or 2 gives true and 0 gives false, while
         * getIsLike below returns the raw int.
         */
        public boolean isLike() {
            return isLike != 0;
        }

        public List<CommentContentBean> getCommentContent() {
            return commentContent;
        }

        public long getCommentId() {
            return commentId;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public List<String> getEditorIdentifyList() {
            return editorIdentifyList;
        }

        public int getFloor() {
            return floor;
        }

        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        /**
         * Falls back when ipRegion is null or empty, since TextUtils.isEmpty covers both cases. It
         * loads str_local_unknow through BaseApplication.getInstance(), so the application
         * instance must exist before this is called. A value such as " " is not empty and is
         * returned unchanged.
         */
        public String getIpRegion() {
            return TextUtils.isEmpty(ipRegion) ? BaseApplication.getInstance().getString(R.string.str_local_unknow) : ipRegion;
        }

        public int getIsLike() {
            return isLike;
        }

        public Integer getIsMine() {
            return isMine;
        }

        public int getIsPublisher() {
            return isPublisher;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public List<String> getNewIdentifyNames() {
            return newIdentifyNames;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public List<?> getReplyVos() {
            return replyVos;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }



        public void setCommentContent(List<CommentContentBean> commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setEditorIdentifyList(List<String> editorIdentifyList) {
            this.editorIdentifyList = editorIdentifyList;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        public void setIpRegion(String ipRegion) {
            this.ipRegion = ipRegion;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public void setIsMine(Integer isMine) {
            this.isMine = isMine;
        }

        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
        }

        public void setIsPublisher(int isPublisher) {
            this.isPublisher = isPublisher;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setNewIdentifyNames(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setReplyVos(List<?> replyVos) {
            this.replyVos = replyVos;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * One block of comment content. It is Serializable like its parent, so the children list
         * of EditItem.EditInnerItem must hold serializable elements for the parent comment to be
         * written.
         */
        public static class CommentContentBean implements Serializable {

            private String content;
            private int contentType;
            private String url;
            private boolean isAbnormal;
            private int imgWidth;
            private int imgHeight;
            private List<EditItem.EditInnerItem> children;

            public List<EditItem.EditInnerItem> getChildren() {
                return children;
            }

            public String getContent() {
                return content;
            }

            public int getContentType() {
                return contentType;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public int getImgWidth() {
                return imgWidth;
            }

            public String getUrl() {
                return url;
            }

            /**
             * The accessor names use "Abnomal" while the field is isAbnormal.
             */
            public boolean isAbnomal() {
                return isAbnormal;
            }

            public void setAbnomal(boolean abnomal) {
                isAbnormal = abnomal;
            }

            public void setChildren(List<EditItem.EditInnerItem> children) {
                this.children = children;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * True when url is non-empty and contains ".gif" anywhere after lowercasing, not only
             * at the end. For example, "a.GIF" gives true, "x.gif?w=100" gives true and "x.gifv"
             * gives true, while null or "" gives false.
             */
            public boolean isGif() {
                return !TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif");
            }
        }
    }

}
