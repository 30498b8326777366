/*
 * Models one page of a post's comment list: normal, hot and pinned comment lists, a next-page flag
 * and the returned page index. Nested beans carry one comment (PostCommentListBean), its content
 * blocks (CommentContentBean), its replies (ReplyVosBean) and their content blocks
 * (ReplyContentBean). Most members are plain accessors, but a few getters derive their values. The
 * ip region falls back to a localized string, like flags become booleans, GIF detection inspects
 * the image URL, and reply user names pass through CharWidthConverter. The four nested beans are
 * Serializable; the outer response is not.
 */
package com.eltetix.kjq.home.entity;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.editor.EditItem;
import com.eltetix.kjq.R;

import java.io.Serializable;
import java.util.List;

import unnamed.CharWidthConverter;

public class CommentListResponse {
    /**
     * The three comment lists are returned as stored, so they are null when absent and callers get
     * the same list objects, not copies.
     */
    private List<PostCommentListBean> postCommentList;
    private List<PostCommentListBean> hotComments;
    /**
     * Boxed, so it is null until set; unboxing it while null throws NullPointerException.
     */
    private Integer hasNext;
    /**
     * Public with no accessor; defaults to false.
     */
    public boolean hasFilter; //是否被筛选
    private List<PostCommentListBean> stickComments; //置顶的评论
    /**
     * Stays -1 until setResultPageIndex or a direct write assigns a page, so -1 marks an index
     * that was never set.
     */
    public  int resultPageIndex = -1;//返回页码


    public Integer getHasNext() {
        return hasNext;
    }

    public List<PostCommentListBean> getHotComments() {
        return hotComments;
    }

    public List<PostCommentListBean> getPostCommentList() {
        return postCommentList;
    }

    public int getResultPageIndex() {
        return resultPageIndex;
    }

    public List<PostCommentListBean> getStickComments() {
        return stickComments;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public void setHotComments(List<PostCommentListBean> hotComments) {
        this.hotComments = hotComments;
    }

    public void setPostCommentList(List<PostCommentListBean> postCommentList) {
        this.postCommentList = postCommentList;
    }

    public void setResultPageIndex(int resultPageIndex) {
        this.resultPageIndex = resultPageIndex;
    }

    public void setStickComments(List<PostCommentListBean> stickComments) {
        this.stickComments = stickComments;
    }

    /**
     * One comment with its content blocks, author fields, like and reply counters and a list of
     * replies; it and the nested bean types it holds implement Serializable.
     */
    public static class PostCommentListBean implements Serializable{
        private List<CommentContentBean> commentContent;
        private Long commentId;
        private String commentTime;
        /**
         * A boxed Integer that stays null until set, unlike the int counters here, which default
         * to 0.
         */
        private Integer identifyClassify;
        private String ipRegion;
        /**
         * Kept as an int; isLike() turns it into a boolean in which any nonzero value counts as
         * liked.
         */
        private int isLike;
        /**
         * Boxed here, whereas ReplyVosBean keeps isMine as a primitive int.
         */
        private Integer isMine;
        private int likeCount;
        private List<String> newIdentifyNames;
        private int replyCount;
        private List<ReplyVosBean> replyVos;
        private String userHeadCode;
        private String userHeadUrl;
        private String userId;
        private String userName;
        /**
         * Public, unlike most fields, and has no accessor.
         */
        public String userHeadFrameUrl;  //头像边框
        private int floor;

        /**
         * Both flags start false and change only through their setters in this class.
         */
        private boolean isHotComment = false;
        private boolean isUITop = false;
        private int userLevel; //用户等级
        private int isPublisher; //所有者标识
        private int isOfficial;//官方标识
        /**
         * Returned as stored and null until set.
         */
        private List<String> editorIdentifyList;

        // 始终返回0，不读取userLevel字段
        public int getUserLevel() {
            return 0;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public int getIsPublisher() {
            return isPublisher;
        }

        public void setIsPublisher(int isPublisher) {
            this.isPublisher = isPublisher;
        }

        public int getIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
        }

        public List<String> getEditorIdentifyList() {
            return editorIdentifyList;
        }

        public void setEditorIdentifyList(List<String> editorIdentifyList) {
            this.editorIdentifyList = editorIdentifyList;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public boolean isUITop() {
            return isUITop;
        }

        public void setUITop(boolean UITop) {
            isUITop = UITop;
        }

        public boolean isHotComment() {
            return isHotComment;
        }

        public void setHotComment(boolean hotComment) {
            isHotComment = hotComment;
        }

        public List<CommentContentBean> getCommentContent() {
            return commentContent;
        }

        public Long getCommentId() {
            return commentId;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        public String getIpRegion() {
            // TextUtils.isEmpty covers both null and empty, and either one triggers the fallback.
            // The fallback text is the str_local_unknow string resource read through the
            // BaseApplication singleton, so that instance must exist before this is called. A
            // blank value such as a single space is not empty and is returned unchanged.
            return TextUtils.isEmpty(ipRegion) ? BaseApplication.getInstance().getString(R.string.str_local_unknow) : ipRegion;
        }

        public int getIsLike() {
            return isLike;
        }

        public Integer getIsMine() {
            return isMine;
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

        public List<ReplyVosBean> getReplyVos() {
            return replyVos;
        }

        public String getUserHeadCode() {
            return userHeadCode;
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

        public void setCommentId(Long commentId) {
            this.commentId = commentId;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        /**
         * Stores the raw value; a null or empty region is kept as is and replaced only at read
         * time by getIpRegion.
         */
        public void setIpRegion(String ipRegion) {
            this.ipRegion = ipRegion;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public void setIsMine(Integer isMine) {
            this.isMine = isMine;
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

        public void setReplyVos(List<ReplyVosBean> replyVos) {
            this.replyVos = replyVos;
        }

        public void setUserHeadCode(String userHeadCode) {
            this.userHeadCode = userHeadCode;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Boolean view of the isLike int: 1 gives true and 0 gives false, and any other nonzero
         * value, such as 2 or -1, also gives true.
         */
        public boolean isLike(){
            return isLike != 0;
        }

        /**
         * One content block of a comment, holding text, image height, width and url, and child
         * editor items; which fields apply depends on contentType, whose values are not
         * interpreted here.
         */
        public static class CommentContentBean implements Serializable {
            private int contentType;  //文本类型
            private String content;
            private int imgHeight;  //图片高度
            private int imgWidth; //图片宽度
            private String url; //图片url

            /**
             * Public and also exposed through isAbnormal and setAbnormal, so both routes read and
             * write the same field.
             */
            public boolean isAbnormal;

            /**
             * Nested editor items; null until set.
             */
            private List<EditItem.EditInnerItem> children;

            public List<EditItem.EditInnerItem> getChildren() {
                return children;
            }

            public void setChildren(List<EditItem.EditInnerItem> children) {
                this.children = children;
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

            public boolean isAbnormal() {
                return isAbnormal;
            }

            public void setAbnormal(boolean abnormal) {
                isAbnormal = abnormal;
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
             * This is a case-insensitive substring test, not a suffix check. "a.GIF" and
             * "a.gif?w=100" both count, as does any URL containing ".gif" anywhere. A null or
             * empty url returns false before toLowerCase is reached.
             */
            public boolean isGif(){
                return !TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif");
            }
        }

        /**
         * One reply under a comment, with author and target user, like state, floor, content
         * blocks and a separate content string.
         */
        public static class ReplyVosBean implements Serializable {
            private long createTime;
            private List<String> editorIdentifyList;  //编辑器标识列表
            private int isLike;
            private int isMine;
            private int isPublisher; //所有者标识
            private int likeCount;
            private List<String> newIdentifyNames;
            /**
             * The primitive long ids default to 0, while replyId is a boxed Long that stays null
             * until set.
             */
            private long postCommentId;
            private long postCommentReplayId;
            private Long replyId;
            private String replyTime;
            private String userHeadCode;
            private String userHeadUrl;
            private String userId;
            private String userName;
            /**
             * Public, so it can be read or replaced directly as well as through its accessors.
             */
            public List<ReplyContentBean> replyContent;

            /**
             * A plain string kept alongside replyContent; nothing in this class derives one from
             * the other.
             */
            private String replyContentStr;

            /**
             * Boxed, so it can be null, unlike the int floor of PostCommentListBean.
             */
            private Integer floor;//	层数
            private String toUserId;
            private String toUserName;
            private String ipRegion;  //地址
            private Integer identifyClassify;
            private int isOfficial; //是否官方标识
            public String userHeadFrameUrl;//头像框
            private int userLevel;

            public Integer getFloor() {
                return floor;
            }

            public void setFloor(Integer floor) {
                this.floor = floor;
            }

            public long getCreateTime() {
                return createTime;
            }

            public List<String> getEditorIdentifyList() {
                return editorIdentifyList;
            }

            public int getIsLike() {
                return isLike;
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

            public long getPostCommentId() {
                return postCommentId;
            }

            public long getPostCommentReplayId() {
                return postCommentReplayId;
            }

            public List<ReplyContentBean> getReplyContent() {
                return replyContent;
            }

            public Long getReplyId() {
                return replyId;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public String getToUserId() {
                return toUserId;
            }

            public String getToUserName() {
                return toUserName;
            }

            public String getUserHeadCode() {
                return userHeadCode;
            }

            public String getUserHeadUrl() {
                return userHeadUrl;
            }

            public String getUserId() {
                return userId;
            }

            // 半角字符转换为全角
            public String getUserName() {
                // The conversion runs on every call, and the field keeps the raw name passed to
                // setUserName.
                return CharWidthConverter.INSTANCE.half2Fullchange(userName);
            }

            public int getIsMine(){
                return isMine;
            }

            public String getReplyContentStr() {
                return replyContentStr;
            }

            public void setReplyContentStr(String replyContentStr) {
                this.replyContentStr = replyContentStr;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setEditorIdentifyList(List<String> editorIdentifyList) {
                this.editorIdentifyList = editorIdentifyList;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public void setIsMine(int isMine) {
                this.isMine = isMine;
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

            public void setPostCommentId(long postCommentId) {
                this.postCommentId = postCommentId;
            }

            public void setPostCommentReplayId(long postCommentReplayId) {
                this.postCommentReplayId = postCommentReplayId;
            }

            public void setReplyContent(List<ReplyContentBean> replyContent) {
                this.replyContent = replyContent;
            }

            public void setReplyId(Long replyId) {
                this.replyId = replyId;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            public void setToUserId(String toUserId) {
                this.toUserId = toUserId;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public void setUserHeadCode(String userHeadCode) {
                this.userHeadCode = userHeadCode;
            }

            public void setUserHeadUrl(String userHeadUrl) {
                this.userHeadUrl = userHeadUrl;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * Same rule as the comment bean: any nonzero isLike counts as liked.
             */
            public boolean isLike(){
                return isLike != 0;
            }

            // 始终返回0，不读取userLevel字段
            public int getUserLevel() {
                return 0;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public Integer getIdentifyClassify() {
                return identifyClassify;
            }

            public void setIdentifyClassify(Integer identifyClassify) {
                this.identifyClassify = identifyClassify;
            }

            public String getIpRegion() {
                // Same fallback as the comment bean's getIpRegion: null or empty yields the
                // str_local_unknow resource text.
                return TextUtils.isEmpty(ipRegion) ? BaseApplication.getInstance().getString(R.string.str_local_unknow) : ipRegion;
            }

            public void setIpRegion(String ipRegion) {
                this.ipRegion = ipRegion;
            }

            // 始终返回0，不读取isOfficial字段
            public int getIsOfficial() {
                return 0;
            }

            public void setIsOfficial(int isOfficial) {
                this.isOfficial = isOfficial;
            }

            /**
             * Content block of a reply. Like CommentContentBean it implements Serializable,
             * but its text and size fields are public.
             */
            public static class ReplyContentBean implements Serializable {
                /**
                 * Content, type and size are public fields, while url and the abnormal flag are
                 * private and reached only through accessors.
                 */
                public int contentType;  //文本类型
                public String content;
                public int imgHeight;  //图片高度
                public int imgWidth; //图片宽度
                private String url; //图片url

                /**
                 * Read and written through isAbnomal and setAbnomal; no accessor pair is named
                 * after the field itself.
                 */
                private boolean isAbnormal;
                private List<EditItem.EditInnerItem> children;

                public List<EditItem.EditInnerItem> getChildren() {
                    return children;
                }

                public void setChildren(List<EditItem.EditInnerItem> children) {
                    this.children = children;
                }

                @Override
                public String toString() {
                    // Includes every field except children.
                    return "ReplyContentBean{" +
                            "content='" + content + '\'' +
                            ", contentType=" + contentType +
                            ", imgHeight=" + imgHeight +
                            ", imgWidth=" + imgWidth +
                            ", url='" + url + '\'' +
                            ", isAbnormal=" + isAbnormal +
                            '}';
                }

                public boolean isAbnomal() {
                    return isAbnormal;
                }

                public void setAbnomal(boolean isAbnomal) {
                    this.isAbnormal = isAbnomal;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getContentType() {

                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public int getImgHeight() {
                    return imgHeight;
                }

                public void setImgHeight(int imgHeight) {
                    this.imgHeight = imgHeight;
                }

                public int getImgWidth() {
                    return imgWidth;
                }

                public void setImgWidth(int imgWidth) {
                    this.imgWidth = imgWidth;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Same GIF rule as CommentContentBean.isGif: a case-insensitive ".gif" anywhere in
                 * a non-empty url.
                 */
                public boolean isGif(){
                    return !TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif");
                }
            }
        }
    }
}
