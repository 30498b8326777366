/*
 * Holds the data needed to share a post or web page. buildShare copies the share fields from a
 * WebShareBean into a new bean and builds a nested MusicInfoBean with the title, description,
 * link, copy text, decoded thumbnail and optional full image. buildShare always sets reviewStatus
 * to 1 and isMusic to true. Several getters replace unset values with defaults: empty strings, -1
 * for numbers and false for isMusic, so those fields can be read without null checks.
 * MusicInfoBean's getters also fall back between fields: description falls back to title, and copy
 * text falls back to link.
 */
package com.eltetix.librarycommon.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public class PostShareBean {
    private String event_id;
    private int fromForumDataType;
    private String gametool_id;
    private String postBlock;
    private String postContent;
    private String postTitle;
    private String postUserId;
    private String img;
    private Integer isOfficial;
    private Boolean isMusic;
    private String gameId;

    private MusicInfoBean musicInfoBean;
    private List<String> postTopic = new ArrayList<>();
    /**
     * Starts at 1, not null, so getPostId returns 1 until a setter or deserializer replaces it.
     */
    private Long postId = 1L;

    //微博
    private boolean isWeiboShareSupported = true;//是否支持微博分享
    private String weiboTitle;
    private String weiboDesc;
    private boolean needTrack;

    /**
     * webInfo is dereferenced right away, so it must be non-null. The bitmap argument decides the
     * action type: a non-null bitmap gives actionType 1 and is stored on the MusicInfoBean, while
     * null gives actionType 0 and no bitmap. contentType is always 0.
     */
    public static PostShareBean buildShare(WebShareBean webInfo, Bitmap bitmap) {
        PostShareBean bean = new PostShareBean();
        bean.setReviewStatus(1);
        bean.setMusic(true);

        bean.setWeiboShareSupported(webInfo.isWeiboShareSupported());
        bean.setWeiboTitle(webInfo.getWeiboTitle());
        bean.setWeiboDesc(webInfo.getWeiboDesc());
        bean.setNeedTrack(webInfo.isNeedTrack());
        bean.setEvent_id(webInfo.getEventId());
        bean.setGametool_id(webInfo.getGametool_id());
        bean.setGameId(webInfo.getGameId());

        MusicInfoBean musicInfoBean = new MusicInfoBean();
        musicInfoBean.setDesc(webInfo.getShareDesc());
        musicInfoBean.setLink(webInfo.getShareUrl());
        musicInfoBean.setContentToCopy(webInfo.getContentToCopy());

        // A missing or undecodable base64 thumbnail becomes a null thumbBitmap rather than an
        // exception, because getBase64Bitmap catches every failure.
        musicInfoBean.setThumbBitmap(getBase64Bitmap(webInfo.getThumbImageBase64()));
        musicInfoBean.setTitle(webInfo.getShareTitle());
        musicInfoBean.setContentType(0);
        if (bitmap != null) {
            musicInfoBean.setActionType(1);
            musicInfoBean.setBitmap(bitmap);
        } else {
            musicInfoBean.setActionType(0);
        }

        bean.setMusicInfoBean(musicInfoBean);
        return bean;
    }

    /**
     * Decodes with the NO_PADDING flag, then lets BitmapFactory build the image. A null string
     * throws inside the try, and invalid base64 makes Base64.decode throw; both are caught and
     * return null. Bytes that decode but are not an image make decodeByteArray return null.
     */
    private static Bitmap getBase64Bitmap(String urlStr) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(urlStr.getBytes(), Base64.NO_PADDING);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }


    public String getEvent_id() {
        return event_id;
    }

    public int getFromForumDataType() {
        return fromForumDataType;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGametool_id() {
        return gametool_id;
    }

    public String getImg() {
        return img;
    }

    public Integer getIsOfficial() {
        // Returns -1 while isOfficial is unset.
        return isOfficial == null ? -1 : isOfficial;
    }

    public MusicInfoBean getMusicInfoBean() {
        return musicInfoBean;
    }

    public String getPostBlock() {
        return postBlock;
    }

    public String getPostContent() {
        return postContent == null ? "" : postContent;
    }

    /**
     * Unboxes the stored Long. A null value gives -1 instead of a NullPointerException.
     */
    public long getPostId() {
        return postId == null ? -1 : postId;
    }

    public String getPostTitle() {
        return postTitle == null ? "" : postTitle;
    }

    public List<String> getPostTopic() {
        return postTopic;
    }

    public String getPostUserId() {
        return postUserId == null ? "" : postUserId;
    }

    /**
     * Reads the field declared further down, which starts at -1; buildShare overwrites it with 1.
     */
    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getWeiboDesc() {
        return weiboDesc;
    }

    public String getWeiboTitle() {
        return weiboTitle;
    }

    /**
     * A null flag reads as false, so callers never unbox null.
     */
    public Boolean isMusic() {
        return isMusic == null ? false : isMusic;
    }

    public boolean isNeedTrack() {
        return needTrack;
    }

    public boolean isWeiboShareSupported() {
        return isWeiboShareSupported;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setFromForumDataType(int fromForumDataType) {
        this.fromForumDataType = fromForumDataType;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGametool_id(String gametool_id) {
        this.gametool_id = gametool_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsOfficial(Integer isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setMusic(Boolean music) {
        isMusic = music;
    }

    public void setMusicInfoBean(MusicInfoBean musicInfoBean) {
        this.musicInfoBean = musicInfoBean;
    }

    public void setNeedTrack(boolean needTrack) {
        this.needTrack = needTrack;
    }

    public void setPostBlock(String postBlock) {
        this.postBlock = postBlock;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPostTopic(List<String> postTopic) {
        this.postTopic = postTopic;
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setWeiboDesc(String weiboDesc) {
        this.weiboDesc = weiboDesc;
    }

    public void setWeiboShareSupported(boolean weiboShareSupported) {
        isWeiboShareSupported = weiboShareSupported;
    }

    public void setWeiboTitle(String weiboTitle) {
        this.weiboTitle = weiboTitle;
    }

    /**
     * Declared after the methods, but its initializer still runs during construction, so every new
     * bean starts with -1.
     */
    private int reviewStatus = -1;

    /**
     * Carries the content of one share card. Its getters substitute defaults or related fields
     * when a value is unset.
     */
    public static class MusicInfoBean {
        private Integer actionType;
        private Integer contentType;
        private Bitmap bitmap;
        private String contentToCopy;
        private String desc;
        private String imgUrl;
        private String link;
        private Bitmap thumbBitmap;
        private String title;

        public Integer getActionType() {
            // Returns -1 while unset; buildShare always sets this to 0 or 1.
            return actionType == null ? -1 : actionType;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getContentToCopy() {
            // A null or empty contentToCopy falls back to getLink, so the result is at worst an
            // empty string. For example, contentToCopy "" with link "u" returns "u".
            return TextUtils.isEmpty(contentToCopy) ? getLink() : contentToCopy;
        }

        public Integer getContentType() {
            return contentType == null ? -1 : contentType;
        }

        public String getDesc() {
            // Both null and empty desc fall back to the raw title field, not getTitle, so the
            // result can still be null. For example, desc "" with title "Song" returns "Song".
            return desc == null ? title : (TextUtils.isEmpty(desc) ? title : desc);
        }

        public String getImgUrl() {
            return imgUrl == null ? "" : imgUrl;
        }

        public String getLink() {
            return link == null ? "" : link;
        }

        public Bitmap getThumbBitmap() {
            return thumbBitmap;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setActionType(Integer actionType) {
            this.actionType = actionType;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setContentToCopy(String contentToCopy) {
            this.contentToCopy = contentToCopy;
        }

        public void setContentType(Integer contentType) {
            this.contentType = contentType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setThumbBitmap(Bitmap thumbBitmap) {
            this.thumbBitmap = thumbBitmap;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
