/*
 * Holds one page of received-reply notices. The outer bean carries the paging values (hasNext,
 * ignoreHistory, resultPageIndex) and the sender name, and it owns the list of NoticeVosBean
 * items. Each item is a flat notice record with plain getters and setters. A few of its methods
 * derive values from those fields: content strings with a prefix, the image URL and abnormal flag
 * from the nested image info, a message style code taken from picUrl, tracking JSON objects built
 * from the link details or from the notice's own link, and a comma-joined id string built from the
 * merged notice ids. None of the derived methods store their result; each call recomputes it from
 * the current fields.
 */
package com.eltetix.kjq.information.entity;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.home.entity.PostDetailResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paging fields are boxed types, so getHasNext and getIgnoreHistory return null until a value
 * is set. hasNext and senderName are public, so they can also be assigned directly without going
 * through their setters.
 */
public class RepliesReceivedBean {
    public Integer hasNext;
    private Boolean ignoreHistory;
    private List<NoticeVosBean> noticeVos;
    /**
     * Starts at -1 rather than 0. A reader can therefore tell an index that was never set (by the
     * setter or by direct assignment, since the field is public) from page 0.
     */
    public int resultPageIndex = -1;
    public String senderName;

    public Integer getHasNext() {
        return this.hasNext;
    }

    public Boolean getIgnoreHistory() {
        return this.ignoreHistory;
    }

    public List<NoticeVosBean> getNoticeVos() {
        return this.noticeVos;
    }

    public int getResultPageIndex() {
        return this.resultPageIndex;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public void setIgnoreHistory(Boolean ignoreHistory) {
        this.ignoreHistory = ignoreHistory;
    }

    public void setNoticeVos(List<NoticeVosBean> noticeVos) {
        this.noticeVos = noticeVos;
    }

    public void setResultPageIndex(int resultPageIndex) {
        this.resultPageIndex = resultPageIndex;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Declared static, so a NoticeVosBean can be created on its own without an enclosing
     * RepliesReceivedBean instance, unlike ToolsBean.ToolsInnerBean.
     */
    public static class NoticeVosBean {
        private boolean allowAppeal;
        private int assistantType;
        private String comeFrom;
        private String contentId;
        private int detailType;
        private List<String> gameLabelNames;
        private boolean hasAppealed;
        private String id;
        private Integer identifyClassify;
        private PostDetailResponse.PostDetailBean.PostContentBean imageInfo;
        private int isFollow;
        private String link;
        private List<DetailBean.LinkDetail> linkDetails;
        private String linkTarget;
        private int linkType;
        private List<String> mergeNoticeIds;
        private List<String> mergeSendUserIds;
        private List<String> newIdentifyNames;
        private String noticeContent;
        private String noticeContentV2;
        private int noticeFrom;
        private String noticeGroupId;
        private int noticeStatus;
        private String noticeTitle;
        private String noticeTitleV2;
        private int numCount;
        private String picUrl;
        private String postCommentId;
        private String postCommentReplyId;
        private String postId;
        private int readState;
        private String sendHeadCode;
        private String sendUserHeadUrl;
        private String sendUserId;
        private String sendUserName;
        private String showTime;
        private int source;
        private String sourceName;
        public String sendUserHeadFrameUrl;
        /**
         * This is the only boolean here with a non-default start value. A notice whose title
         * visibility is never set counts as viewable, while allowAppeal and hasAppealed start
         * false.
         */
        private boolean titleCanView = true;

        /**
         * Picks the prefix from source. Only 1 and 2 get "帖子：". Every other value, including the
         * default 0, gets "评论：". For example, source 2 with content "abc" gives "帖子：abc", and
         * source 3 gives "评论：abc". A null bean yields "" instead of throwing.
         */
        public static String getNoticeAtStr(NoticeVosBean noticeVosBean) {
            if (noticeVosBean == null) {
                return "";
            }
            int source = noticeVosBean.source;
            return ((source == 1 || source == 2) ? "帖子：" : "评论：") + noticeVosBean.noticeContent;
        }

        /**
         * Same shape as getNoticeAtStr, but keyed on detailType instead of source. Only detailType
         * 1 gets "帖子：", and any other value gets "我的评论：". A null bean yields "".
         */
        public static String getNoticeStr(NoticeVosBean noticeVosBean) {
            if (noticeVosBean == null) {
                return "";
            }
            return (noticeVosBean.detailType == 1 ? "帖子：" : "我的评论：") + noticeVosBean.noticeContent;
        }

        public int getAssistantType() {
            return this.assistantType;
        }

        public String getComeFrom() {
            return this.comeFrom;
        }

        public String getContentId() {
            return this.contentId;
        }

        public int getDetailType() {
            return this.detailType;
        }

        public List<String> getGameLabelNames() {
            return this.gameLabelNames;
        }

        public String getId() {
            return this.id;
        }

        public Integer getIdentifyClassify() {
            return this.identifyClassify;
        }

        public PostDetailResponse.PostDetailBean.PostContentBean getImageInfo() {
            return this.imageInfo;
        }

        /**
         * Never returns null. It returns "" when imageInfo is absent or its URL is null or empty,
         * so callers can pass the result straight to string or UI code.
         */
        public String getImageUrl() {
            PostDetailResponse.PostDetailBean.PostContentBean postContentBean = this.imageInfo;
            return (postContentBean == null || TextUtils.isEmpty(postContentBean.getUrl())) ? "" : this.imageInfo.getUrl();
        }

        public int getIsFollow() {
            return this.isFollow;
        }

        public String getLink() {
            return this.link;
        }

        public List<DetailBean.LinkDetail> getLinkDetails() {
            return this.linkDetails;
        }

        public String getLinkTarget() {
            return this.linkTarget;
        }

        /**
         * Builds one JSON object per link detail, each with "redirect_type" taken from the
         * detail's link type and "message_content" taken from its target. When NullChecker reports
         * the list empty, it returns a single object built from this notice's own linkType and
         * linkTarget instead. The returned list is never null.
         */
        public List<JSONObject> getLinkTrackDetails() {
            List<JSONObject> arrayList = new ArrayList<>();
            try {
                if (!NullChecker.isEmpty(this.linkDetails)) {
                    for (DetailBean.LinkDetail linkDetail : this.linkDetails) {
                        JSONObject detailObject = new JSONObject();
                        try {
                            detailObject.put("redirect_type", linkDetail.getLinkType());
                            detailObject.put("message_content", linkDetail.getLinkTarget());
                        } catch (JSONException e) {
                            // The wrapped exception does not escape the method. The outer catch
                            // below turns it into an early return of the objects built so far.
                            throw new RuntimeException(e);
                        }
                        arrayList.add(detailObject);
                    }
                } else {
                    // No link details: fall back to this notice's own link
                    JSONObject fallbackObject = new JSONObject();
                    try {
                        fallbackObject.put("redirect_type", getLinkType());
                        fallbackObject.put("message_content", getLinkTarget());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    arrayList.add(fallbackObject);
                }
                return arrayList;
            } catch (Throwable ignored) {
                return arrayList;
            }
        }

        public int getLinkType() {
            return this.linkType;
        }

        public List<String> getMergeNoticeIds() {
            return this.mergeNoticeIds;
        }

        public List<String> getMergeSendUserIds() {
            return this.mergeSendUserIds;
        }

        /**
         * Returns "1" when picUrl is null or empty and "2" otherwise. The code is a string, not an
         * int.
         */
        public String getMsgStyle() {
            return TextUtils.isEmpty(getPicUrl()) ? "1" : "2";
        }

        public List<String> getNewIdentifyNames() {
            return this.newIdentifyNames;
        }

        public String getNoticeContent() {
            return this.noticeContent;
        }

        public String getNoticeContentV2() {
            return this.noticeContentV2;
        }

        public int getNoticeFrom() {
            return this.noticeFrom;
        }

        public String getNoticeGroupId() {
            return this.noticeGroupId;
        }

        public int getNoticeStatus() {
            return this.noticeStatus;
        }

        public String getNoticeTitle() {
            return this.noticeTitle;
        }

        public String getNoticeTitleV2() {
            return this.noticeTitleV2;
        }

        public int getNumCount() {
            return this.numCount;
        }

        public String getPicUrl() {
            return this.picUrl;
        }

        public String getPostCommentId() {
            return this.postCommentId;
        }

        public String getPostCommentReplyId() {
            return this.postCommentReplyId;
        }

        public String getPostId() {
            return this.postId;
        }

        public int getReadState() {
            return this.readState;
        }

        public String getSendHeadCode() {
            return this.sendHeadCode;
        }

        public String getSendUserHeadUrl() {
            return this.sendUserHeadUrl;
        }

        public String getSendUserId() {
            return this.sendUserId;
        }

        public String getSendUserName() {
            return this.sendUserName;
        }

        public String getShowTime() {
            return this.showTime;
        }

        public int getSource() {
            return this.source;
        }

        public String getSourceName() {
            return this.sourceName;
        }

        /**
         * Joins the merged notice ids with commas and skips null or empty entries. For example,
         * ["a", "", "b"] gives "a,b". Only when NullChecker reports the merge list empty does it
         * fall back to this notice's own id. A non-empty list whose entries are all empty yields
         * "", not the id.
         */
        public String getUploadMergeNoticeIds() {
            StringBuilder builder = new StringBuilder();
            if (!NullChecker.isEmpty(this.mergeNoticeIds)) {
                for (int i = 0; i < this.mergeNoticeIds.size(); i++) {
                    String noticeId = this.mergeNoticeIds.get(i);
                    if (!TextUtils.isEmpty(noticeId)) {
                        // A comma is added only between ids that have actually been appended.
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(noticeId);
                    }
                }
            } else {
                builder.append(this.id);
            }
            return builder.toString();
        }

        /**
         * Returns false when there is no image info, so only an image that is present and flagged
         * by its own getAbnormal counts as abnormal.
         */
        public boolean isAbnormalImg() {
            PostDetailResponse.PostDetailBean.PostContentBean postContentBean = this.imageInfo;
            return postContentBean != null && postContentBean.getAbnormal();
        }

        public boolean isAllowAppeal() {
            return this.allowAppeal;
        }

        public boolean isHasAppealed() {
            return this.hasAppealed;
        }

        public boolean isTitleCanView() {
            return this.titleCanView;
        }

        public void setAllowAppeal(boolean allowAppeal) {
            this.allowAppeal = allowAppeal;
        }

        public void setAssistantType(int assistantType) {
            this.assistantType = assistantType;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDetailType(int detailType) {
            this.detailType = detailType;
        }

        public void setGameLabelNames(List<String> gameLabelNames) {
            this.gameLabelNames = gameLabelNames;
        }

        public void setHasAppealed(boolean hasAppealed) {
            this.hasAppealed = hasAppealed;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        public void setImageInfo(PostDetailResponse.PostDetailBean.PostContentBean imageInfo) {
            this.imageInfo = imageInfo;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkDetails(List<DetailBean.LinkDetail> linkDetails) {
            this.linkDetails = linkDetails;
        }

        public void setLinkTarget(String linkTarget) {
            this.linkTarget = linkTarget;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setMergeNoticeIds(List<String> mergeNoticeIds) {
            this.mergeNoticeIds = mergeNoticeIds;
        }

        public void setMergeSendUserIds(List<String> mergeSendUserIds) {
            this.mergeSendUserIds = mergeSendUserIds;
        }

        public void setNewIdentifyNames(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public void setNoticeContentV2(String noticeContentV2) {
            this.noticeContentV2 = noticeContentV2;
        }

        public void setNoticeFrom(int noticeFrom) {
            this.noticeFrom = noticeFrom;
        }

        public void setNoticeGroupId(String noticeGroupId) {
            this.noticeGroupId = noticeGroupId;
        }

        public void setNoticeStatus(int noticeStatus) {
            this.noticeStatus = noticeStatus;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public void setNoticeTitleV2(String noticeTitleV2) {
            this.noticeTitleV2 = noticeTitleV2;
        }

        public void setNumCount(int numCount) {
            this.numCount = numCount;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPostCommentId(String postCommentId) {
            this.postCommentId = postCommentId;
        }

        public void setPostCommentReplyId(String postCommentReplyId) {
            this.postCommentReplyId = postCommentReplyId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public void setSendHeadCode(String sendHeadCode) {
            this.sendHeadCode = sendHeadCode;
        }

        public void setSendUserHeadUrl(String sendUserHeadUrl) {
            this.sendUserHeadUrl = sendUserHeadUrl;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setTitleCanView(boolean titleCanView) {
            this.titleCanView = titleCanView;
        }
    }
}
