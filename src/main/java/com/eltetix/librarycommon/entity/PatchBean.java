/*
 * Plain holder of two strings, node and url, both null until set, with no validation.
 */
package com.eltetix.librarycommon.entity;

public class PatchBean {

    private String node;
    private String url;

    public String getNode() {
        return node;
    }

    public String getUrl() {
        return url;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
