/*
 * Describes a home banner entry: a content type, an id, a token flag, display texts, URLs and an
 * optional nested paramBean carrying a post id. equals and hashCode use the same eleven fields, so
 * banners with equal values match in hash-based collections and list comparisons. paramBean has
 * its own equals and hashCode, so the nested value is compared by postId rather than by identity.
 */
package com.eltetix.kjq.home.entity;

import java.util.Objects;

public class HomeBannerEntity {

    private int contentType;
    private int id;
    private int isNeedToken;
    private boolean appForce;
    private String msg;
    private String name;
    private String url;
    private paramBean param;
    private String h5Title;
    private String h5Url;
    private String postTitle;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass comparison means a subclass instance never equals a HomeBannerEntity, even
        // when all field values match.
        if (null == obj || getClass() != obj.getClass()) return false;
        HomeBannerEntity bean = (HomeBannerEntity) obj;
        // Objects.equals treats two nulls as equal, so two banners that both lack h5Url still
        // match; param is compared through paramBean.equals.
        return contentType == bean.contentType && isNeedToken == bean.isNeedToken && id == bean.id && appForce == bean.appForce
                && Objects.equals(h5Title, bean.h5Title) && Objects.equals(h5Url, bean.h5Url) && Objects.equals(url, bean.url)
                && Objects.equals(param, bean.param) && Objects.equals(name, bean.name) && Objects.equals(msg, bean.msg) && Objects.equals(postTitle, bean.postTitle);
    }

    public int getContentType() {
        return contentType;
    }

    public String getH5Title() {
        return h5Title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getId() {
        return id;
    }

    public int getIsNeedToken() {
        return isNeedToken;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public paramBean getParam() {
        return param;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // This must list exactly the fields used in equals; adding a field to one but not the
        // other breaks hash-based lookups.
        return Objects.hash(contentType, h5Title, h5Url, isNeedToken, url, param, id, name, msg, appForce, postTitle);
    }

    public boolean isAppForce() {
        return appForce;
    }

    public void setAppForce(boolean appForce) {
        this.appForce = appForce;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setH5Title(String h5Title) {
        this.h5Title = h5Title;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNeedToken(int isNeedToken) {
        this.isNeedToken = isNeedToken;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(paramBean param) {
        this.param = param;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class paramBean {

        private String postId;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (null == obj || getClass() != obj.getClass()) return false;
            paramBean paramBean = (paramBean) obj;
            // Two paramBeans whose postId is null are equal, and Objects.hashCode gives 0 for
            // null, which keeps hashCode consistent with equals.
            return Objects.equals(postId, paramBean.postId);
        }

        public String getPostId() {
            return postId;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(postId);
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }
    }
}
