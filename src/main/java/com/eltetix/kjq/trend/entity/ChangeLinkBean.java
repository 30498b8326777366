package com.eltetix.kjq.trend.entity;

/**
 * A text link of the editor being changed: the link element's id in the page, its text and its
 * address (the editor page sends it as JSON {id, title, url}).
 */
public class ChangeLinkBean {
    private String id;
    private String title;
    private String url;

    public ChangeLinkBean() {
    }

    public ChangeLinkBean(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
