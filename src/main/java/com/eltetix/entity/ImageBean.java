package com.eltetix.entity;

/**
 * An image placed in the editor: its uploaded (or bundled) url, its size in pixels, and the local
 * path it was picked from.
 */
public class ImageBean {
    private String url;
    private int width;
    private int height;
    private String path;

    public ImageBean() {
    }

    public ImageBean(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
