/*
 * Models a profile reply: a hasNext value, the user profile in MineBean, a list of NoticeVosBean
 * notice entries, an unShowHeadType value and two boolean markers. Most members are plain
 * accessors over their fields. A few getters work out display values instead. MineBean masks the
 * mobile number, falls back to a localized text when the IP region is empty and turns a null
 * hiddenCollect into 0. NoticeVosBean gives a never-null image URL, an abnormal-image flag and a
 * localized detail line built from its type and user name. The localized texts are looked up
 * through BaseApplication.getInstance(), so those getters need the application set up first.
 */
package com.eltetix.kjq.profile.entity;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;

import java.io.Serializable;
import java.util.List;

public class ProfileResponse {

    /**
     * hasNext : 0
     * mine : {"authStatus":0,"auth_status":0,"authorWavesUid":0,"fansCount":0,"followCount":0,"gender":0,"gid":0,"goldNum":0,"headUrl":"string","hiddenCollect":0,"hiddenFans":0,"hiddenFollow":0,"hiddenRole":0,"identifyClassify":0,"ipRegion":"string","is_follow":0,"is_mute":0,"likeCount":0,"medalList":[{"iconUrl":"string","medalId":0}],"newIdentifyNames":["string"],"registerTime":"string","role":[{"gameId":0,"gameType":"string","name":"string","roleId":0,"roleLevel":0}],"signature":"string","signatureReview":"string","signatureReviewStatus":0,"status":0,"userId":0,"userName":"string"}
     * noticeVos : [{"detailType":0,"editorIdentifyList":["string"],"gameId":0,"gameName":"string","id":0,"identifyClassify":0,"imageInfo":"{\"url\":\"string\",\"width\":\"int\",\"height\":\"int\"}","newIdentifyNames":["string"],"noticeContent":"string","noticeContentV2":"string","noticeTitle":"string","noticeTitleV2":"string","num_count":0,"postCommentId":0,"postCommentReplyId":0,"postId":0,"sendUserHeadUrl":"string","sendUserId":0,"sendUserName":"string","showTime":"string","status":0}]
     * unShowHeadType : 0
     */

    public Integer hasNext;
    /**
     * hasNext, mine and unShowHeadType are public besides having accessors, so other code can
     * assign them directly; noticeVos is private and goes only through its getter and setter.
     */
    public MineBean mine;
    private List<NoticeVosBean> noticeVos;
    public Integer unShowHeadType;
    /**
     * bookHasNew and bookOrderChange are not in the sample above and default to false;
     * isBookHasNew and isBookOrderChange just return them.
     */
    public boolean bookHasNew;
    public boolean bookOrderChange;

    public boolean isBookHasNew() {
        return bookHasNew;
    }

    public void setBookHasNew(boolean bookHasNew) {
        this.bookHasNew = bookHasNew;
    }

    public boolean isBookOrderChange() {
        return bookOrderChange;
    }

    public void setBookOrderChange(boolean bookOrderChange) {
        this.bookOrderChange = bookOrderChange;
    }

    /**
     * Boxed, so null comes back when hasNext was never set; comparing the result to an int unboxes
     * it and throws NullPointerException in that case.
     */
    public Integer getHasNext() {
        return hasNext;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public MineBean getMine() {
        return mine;
    }

    public void setMine(MineBean mine) {
        this.mine = mine;
    }

    /**
     * Returns the list reference itself, null when unset; changes made to it show in this
     * response.
     */
    public List<NoticeVosBean> getNoticeVos() {
        return noticeVos;
    }

    public void setNoticeVos(List<NoticeVosBean> noticeVos) {
        this.noticeVos = noticeVos;
    }

    /**
     * Returns the boxed value unchanged, including null.
     */
    public Integer getUnShowHeadType() {
        return unShowHeadType;
    }

    public void setUnShowHeadType(Integer unShowHeadType) {
        this.unShowHeadType = unShowHeadType;
    }

    /**
     * Serializable, so the whole profile can be written out in one piece; its list fields go with
     * it and must hold serializable lists.
     */
    public static class MineBean implements Serializable {
        /**
         * fansNewCount and isAdmin are not in the sample comment and default to 0 and false.
         */
        private int fansNewCount;

        public boolean isAdmin() {
            return isAdmin;
        }

        /**
         * Named setAdmin rather than setIsAdmin, and writes the isAdmin field; the matching getter
         * is isAdmin().
         */
        public void setAdmin(boolean admin) {
            isAdmin = admin;
        }

        private boolean isAdmin;

        public int getFansNewCount() {
            return fansNewCount;
        }

        public void setFansNewCount(int fansNewCount) {
            this.fansNewCount = fansNewCount;
        }

        /**
         * authStatus : 0
         * auth_status : 0
         * authorWavesUid : 0
         * fansCount : 0
         * followCount : 0
         * gender : 0
         * gid : 0
         * goldNum : 0
         * headUrl : string
         * hiddenCollect : 0
         * hiddenFans : 0
         * hiddenFollow : 0
         * hiddenRole : 0
         * identifyClassify : 0
         * ipRegion : string
         * is_follow : 0
         * is_mute : 0
         * likeCount : 0
         * medalList : [{"iconUrl":"string","medalId":0}]
         * newIdentifyNames : ["string"]
         * registerTime : string
         * role : [{"gameId":0,"gameType":"string","name":"string","roleId":0,"roleLevel":0}]
         * signature : string
         * signatureReview : string
         * signatureReviewStatus : 0
         * status : 0
         * userId : 0
         * userName : string
         */
        private int black;
        /**
         * headFrameUrl and black are extra to the sample keys; black is an int and reads 0 when
         * unset.
         */
        private String headFrameUrl;
        private int followCount;
        private int fansCount;
        private String headUrl;
        /**
         * hiddenCollect is boxed while the other hidden values are ints; its getter turns null
         * into 0, so callers always get a number.
         */
        private Integer hiddenCollect;
        private int hiddenFans;
        private int hiddenFollow;
        private int hiddenRole;
        private Integer identifyClassify;
        private String ipRegion;
        private int isFollow;
        private int isMute;
        private int likeCount;
        /**
         * gender, goldNum and identifyClassify are boxed, and their getters return null unchanged
         * when unset.
         */
        private Integer gender;
        /**
         * These four strings start as empty strings instead of null, so reading them before any
         * set gives an empty string; a setter can still store null.
         */
        private String registerTime = "";
        private String lastLoginModelType = "";
        private String lastLoginTime = "";
        private String mobile = "";
        private String signature;
        private String signatureReview;
        private int signatureReviewStatus;
        private int status;
        private String userId;
        private String userName;
        private Integer goldNum;

        /**
         * The getter and setter for this list are named getNewIdentifyName and setNewIdentifyName,
         * in the singular, though they work on newIdentifyNames.
         */
        private List<String> newIdentifyNames;

        public List<String> getEditorIdentifyList() {
            return editorIdentifyList;
        }

        public void setEditorIdentifyList(List<String> editorIdentifyList) {
            this.editorIdentifyList = editorIdentifyList;
        }

        private List<String> editorIdentifyList;

        public String getHeadFrameUrl() {
            return headFrameUrl;
        }

        public void setHeadFrameUrl(String headFrameUrl) {
            this.headFrameUrl = headFrameUrl;
        }

        public int getBlack() {
            return black;
        }

        public void setBlack(int black) {
            this.black = black;
        }

        /**
         * Nested in MineBean, so outside code names it ProfileResponse.MineBean.MedalListBean; it
         * holds an icon URL and a name, both stored as given.
         */
        public static class MedalListBean implements Serializable {
            /**
             * iconUrl : string
             * name : string
             */

            private String iconUrl;
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

        }


        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public Integer getGoldNum() {
            return goldNum;
        }

        /**
         * Stores the boxed value as given, so passing null makes getGoldNum return null.
         */
        public void setGoldNum(Integer num) {
            this.goldNum = num;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        /**
         * getIs_mute/setIs_mute and getIsMute/setIsMute read and write the same isMute field, so a
         * value set through one pair is seen through the other.
         */
        public int getIs_mute() {
            return isMute;
        }

        public void setIs_mute(int is_mute) {
            this.isMute = is_mute;
        }

        /**
         * Keeps the first three and last four digits of each run of eleven digits and puts four
         * asterisks in place of the middle four: 13812345678 becomes 138****5678. The pattern is
         * not anchored and replaceAll handles every match, so 123456789012 becomes 123****89012. A
         * string with no run of eleven digits, such as the initial empty string, comes back
         * unchanged. mobile must not be null here, or replaceAll throws NullPointerException.
         */
        public String getMobileHide() {
            String regex = "(\\d{3})\\d{4}(\\d{4})";
            return mobile.replaceAll(regex, "$1****$2");
        }

        /**
         * Returns the raw number; getMobileHide gives the masked form.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLastLoginModelType() {
            return lastLoginModelType;
        }

        public void setLastLoginModelType(String lastLoginModelType) {
            this.lastLoginModelType = lastLoginModelType;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        /**
         * Never returns null: an unset or null hiddenCollect gives 0, and anything else is
         * returned as stored.
         */
        public Integer getHiddenCollect() {
            if (hiddenCollect == null)
                return 0;
            else
                return hiddenCollect;
        }

        public void setHiddenCollect(Integer hiddenCollect) {
            this.hiddenCollect = hiddenCollect;
        }

        public int getHiddenFans() {
            return hiddenFans;
        }

        public void setHiddenFans(int hiddenFans) {
            this.hiddenFans = hiddenFans;
        }

        public int getHiddenFollow() {
            return hiddenFollow;
        }

        public void setHiddenFollow(int hiddenFollow) {
            this.hiddenFollow = hiddenFollow;
        }

        public int getHiddenRole() {
            return hiddenRole;
        }

        public void setHiddenRole(int hiddenRole) {
            this.hiddenRole = hiddenRole;
        }

        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        /**
         * TextUtils.isEmpty treats both null and an empty string as empty. In that case the
         * localized str_local_unknow text is returned from the application instance, so this needs
         * BaseApplication.getInstance() to be ready. A non-empty region is returned as stored.
         */
        public String getIpRegion() {
            if (TextUtils.isEmpty(ipRegion)) {
                return BaseApplication.getInstance().getString(R.string.str_local_unknow);
            }
            return ipRegion;
        }

        /**
         * Stores the raw value, so a null or empty string here later shows up as the fallback text
         * from getIpRegion.
         */
        public void setIpRegion(String ipRegion) {
            this.ipRegion = ipRegion;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsMute() {
            return isMute;
        }

        public void setIsMute(int isMute) {
            this.isMute = isMute;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public List<String> getNewIdentifyName() {
            return newIdentifyNames;
        }

        public void setNewIdentifyName(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSignatureReview() {
            return signatureReview;
        }

        public void setSignatureReview(String signatureReview) {
            this.signatureReview = signatureReview;
        }

        /**
         * signatureReview and signatureReviewStatus sit beside signature and are stored
         * independently; nothing here picks between them.
         */
        public int getSignatureReviewStatus() {
            return signatureReviewStatus;
        }

        public void setSignatureReviewStatus(int signatureReviewStatus) {
            this.signatureReviewStatus = signatureReviewStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
    }

    /**
     * Serializable notice entry; its imageInfo object and string lists are serialized with it, so
     * they must be serializable too.
     */
    public static class NoticeVosBean implements Serializable {
        /**
         * detailType : 0
         * editorIdentifyList : ["string"]
         * gameId : 0
         * gameName : string
         * id : 0
         * identifyClassify : 0
         * imageInfo : {"url":"string","width":"int","height":"int"}
         * newIdentifyNames : ["string"]
         * noticeContent : string
         * noticeContentV2 : string
         * noticeTitle : string
         * noticeTitleV2 : string
         * num_count : 0
         * postCommentId : 0
         * postCommentReplyId : 0
         * postId : 0
         * sendUserHeadUrl : string
         * sendUserId : 0
         * sendUserName : string
         * showTime : string
         * status : 0
         */

        private int detailType;
        private List<String> editorIdentifyList;
        private int gameId;
        private String gameName;
        /**
         * id, postCommentId, postCommentReplyId, postId and sendUserId are held as strings, so
         * they are compared and passed around as text rather than numbers.
         */
        private String id;
        private Integer identifyClassify;
        /**
         * imageInfo reuses the post content type from PostDetailResponse; getImageUrl and
         * isAbnormalImg read from it and treat null as no image.
         */
        private PostDetailResponse.PostDetailBean.PostContentBean imageInfo;
        private List<String> newIdentifyNames;
        private String noticeContent;
        private String noticeContentV2;
        private String noticeTitle;
        private String noticeTitleV2;
        private int numCount;
        private String postCommentId;
        private String postCommentReplyId;
        private String postId;
        private String sendUserHeadUrl;
        /**
         * Public without accessors, read and written directly; starts null.
         */
        public String sendUserHeadFrameUrl;
        private String sendUserId;
        private String sendUserName;
        private String showTime;
        /**
         * userName is not in the sample keys; getDetailStr appends it after the localized text.
         */
        private String userName;
        /**
         * Starts true, so a notice whose status is never set reads as true from isStatus.
         */
        private boolean status = true;


        public int getDetailType() {
            return detailType;
        }

        public void setDetailType(int detailType) {
            this.detailType = detailType;
        }

        public List<String> getEditorIdentifyList() {
            return editorIdentifyList;
        }

        public void setEditorIdentifyList(List<String> editorIdentifyList) {
            this.editorIdentifyList = editorIdentifyList;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getIdentifyClassify() {
            return identifyClassify;
        }

        public void setIdentifyClassify(Integer identifyClassify) {
            this.identifyClassify = identifyClassify;
        }

        public void setImageInfo(PostDetailResponse.PostDetailBean.PostContentBean imageInfo) {
            this.imageInfo = imageInfo;
        }

        public PostDetailResponse.PostDetailBean.PostContentBean getImageInfo() {
            return imageInfo;
        }

        /**
         * Never returns null: when imageInfo is missing or its URL is null or empty, the empty
         * string comes back, so callers can test with isEmpty instead of a null check.
         */
        public String getImageUrl() {
            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
                return imageInfo.getUrl();
            }
            return "";
        }


        /**
         * False when there is no imageInfo; otherwise whatever imageInfo.getAbnormal() reports.
         */
        public boolean isAbnormalImg() {
            return imageInfo != null && imageInfo.getAbnormal();
        }

        public List<String> getNewIdentifyNames() {
            return newIdentifyNames;
        }

        public void setNewIdentifyNames(List<String> newIdentifyNames) {
            this.newIdentifyNames = newIdentifyNames;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getNoticeContentV2() {
            return noticeContentV2;
        }

        public void setNoticeContentV2(String noticeContentV2) {
            this.noticeContentV2 = noticeContentV2;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeTitleV2() {
            return noticeTitleV2;
        }

        public void setNoticeTitleV2(String noticeTitleV2) {
            this.noticeTitleV2 = noticeTitleV2;
        }

        public int getNumCount() {
            return numCount;
        }

        public void setNumCount(int numCount) {
            this.numCount = numCount;
        }

        public String getPostCommentId() {
            return postCommentId;
        }

        public void setPostCommentId(String postCommentId) {
            this.postCommentId = postCommentId;
        }

        public String getPostCommentReplyId() {
            return postCommentReplyId;
        }

        public void setPostCommentReplyId(String postCommentReplyId) {
            this.postCommentReplyId = postCommentReplyId;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getSendUserHeadUrl() {
            return sendUserHeadUrl;
        }

        public void setSendUserHeadUrl(String sendUserHeadUrl) {
            this.sendUserHeadUrl = sendUserHeadUrl;
        }

        public String getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Builds a one-line detail text: an optional prefix character when isMine is true, then a
         * localized phrase chosen by detailType, then the user name with every newline removed.
         * detailType 2 or 3 picks str_i_commented, and every other value, 0 included, picks
         * str_i_replyed. For detailType 3 and isMine false, the result is the commented phrase
         * followed by the name. The string lookup needs the application instance.
         */
        public String getDetailStr(boolean isMine) {
            switch (this.detailType) {
                case 2:
                case 3:
                    return (isMine == true ? "我" : "") +
                            BaseApplication.getInstance().getString(R.string.str_i_commented)
                            + NullChecker.NullStr(getUserName()).replace("\n", "");
                default:
                    // Reached for any detailType other than 2 and 3, so any other type value gets
                    // the replied wording.
                    return (isMine == true ? "我" : "") +
                            BaseApplication.getInstance().getString(R.string.str_i_replyed)
                            + NullChecker.NullStr(getUserName()).replace("\n", "");
            }
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
