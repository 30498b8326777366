/*
 * Holds privacy settings as six int hidden values, a recommend value and a recommend page URL,
 * each read and written through a plain getter and setter.
 */
package com.eltetix.kjq.profile.entity;

public class PrivateSetBean {

    /**
     * hiddenCollect : 0
     * hiddenComment : 0
     * hiddenFans : 0
     * hiddenFollow : 0
     * hiddenPost : 0
     * hiddenRole : 0
     * recommend : 0
     * recommendH5Url : string
     */

    private int hiddenCollect;
    /**
     * The hidden values are ints, so unset ones read as 0, and no setter limits them to particular
     * values.
     */
    private int hiddenComment;
    private int hiddenFans;
    private int hiddenFollow;
    private int hiddenPost;
    private int hiddenRole;
    /**
     * recommend alone is boxed, so getRecommend can return null when it was never set; unboxing
     * that into an int throws NullPointerException.
     */
    private Integer recommend;
    /**
     * Stored as given; nothing here checks that the string is a valid URL or non-empty.
     */
    private String recommendH5Url;

    public int getHiddenCollect() {
        return hiddenCollect;
    }

    public void setHiddenCollect(int hiddenCollect) {
        this.hiddenCollect = hiddenCollect;
    }

    public int getHiddenComment() {
        return hiddenComment;
    }

    public void setHiddenComment(int hiddenComment) {
        this.hiddenComment = hiddenComment;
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

    public int getHiddenPost() {
        return hiddenPost;
    }

    public void setHiddenPost(int hiddenPost) {
        this.hiddenPost = hiddenPost;
    }

    public int getHiddenRole() {
        return hiddenRole;
    }

    public void setHiddenRole(int hiddenRole) {
        this.hiddenRole = hiddenRole;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public String getRecommendH5Url() {
        return recommendH5Url;
    }

    public void setRecommendH5Url(String recommendH5Url) {
        this.recommendH5Url = recommendH5Url;
    }
}
