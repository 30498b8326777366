/*
 * Holds one wiki search hit as five plain strings: an id, a link address, a cover image address, a
 * catalogue and a title. Each field is set and read directly with no checks, so any of them can be
 * null.
 */
package com.eltetix.kjq.home.entity;

public class SearchWikiBean {

    /**
     * The id is a String, so compare ids with equals rather than ==.
     */
    private String id;
    private String linkUrl;
    private String coverImgUrl;
    private String catalogue;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setCatalogue(String catalogue) {
        this.catalogue = catalogue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getCatalogue() {
        return catalogue;
    }

    public String getTitle() {
        return title;
    }
}
