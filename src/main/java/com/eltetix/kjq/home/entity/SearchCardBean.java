/*
 * Data holder for a search card: ids, jump and module types, name, description, picture URL, and
 * an H5 URL with title. Each field is read and written through its own getter and setter pair.
 */
package com.eltetix.kjq.home.entity;

/**
 * 搜索卡片 实体类
 */
public class SearchCardBean {

    private int gameId;
    private String h5Url;
    /**
     * id and postId are boxed Longs and may be null; assigning either to a long unboxes it and
     * throws NullPointerException when null.
     */
    private Long id;
    private int jumpType;
    private String moduleDesc;
    private int moduleType;
    private String name;
    private String h5Title;
    private String picUrl;
    private Long postId;

    public int getGameId() {
        return gameId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public Long getId() {
        return id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getModuleDesc() {
        return moduleDesc;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Long getPostId() {
        return postId;
    }

    /**
     * getTitle and setTitle read and write the h5Title field; no accessor carries the h5Title name
     * itself.
     */
    public String getTitle() {
        return h5Title;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setModuleDesc(String moduleDesc) {
        this.moduleDesc = moduleDesc;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setTitle(String title) {
        this.h5Title = title;
    }
}
