package com.eltetix.kjq.information.entity;

import java.util.List;

/**
 * One notice as its detail page shows it: title, content, picture, time and game labels, where its
 * link leads (linkType "1" a post, "2" a web page; or a list of links), and the appeal state.
 */
public class DetailBean {
    private String noticeTitle;
    private String noticeContent;
    private String picUrl;
    private String showTime;
    private List<String> gameLabelNames;
    private String linkType;
    private String linkTarget;
    private String postId;
    private List<LinkDetail> linkDetails;
    private boolean hasAppealed;
    private boolean allowAppeal;
    // what the notice click is tracked with
    private String id;
    private String comeFrom;
    private String trackSender;
    private String msgStyle;
    private int noticeFrom;
    private String noticeGroupId;

    /** One link of a notice: its kind (as linkType above), target and the text its row shows. */
    public static class LinkDetail {
        private String linkType;
        private String linkTarget;
        private String linkText;

        public String getLinkText() {
            return linkText;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkTarget() {
            return linkTarget;
        }
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShowTime() {
        return showTime;
    }

    public List<String> getGameLabelNames() {
        return gameLabelNames;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    public String getPostId() {
        return postId;
    }

    public List<LinkDetail> getLinkDetails() {
        return linkDetails;
    }

    public boolean isHasAppealed() {
        return hasAppealed;
    }

    public boolean isAllowAppeal() {
        return allowAppeal;
    }

    public String getId() {
        return id;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public String getTrackSender() {
        return trackSender;
    }

    public String getMsgStyle() {
        return msgStyle;
    }

    public int getNoticeFrom() {
        return noticeFrom;
    }

    public String getNoticeGroupId() {
        return noticeGroupId;
    }
}
