/*
 * Immutable pair of navigation extras: a post-detail entry source and a web source path. Both are
 * final and set only in the constructors.
 */
package com.eltetix.kjq.profile.entity;

/**
 * 跳转的相关扩展参数封装
 */
public class JumpExtraBean {

    /**
     * 帖子详情来源
     */
    public final int postDetailEnterSource;

    /**
     * 跳转Web页来源Path
     */
    public final String webFromSource;

    /**
     * 仅用于跳转帖子详情场景的构造函数
     *
     * @param postDetailEnterSource 引用帖子详情常量
     */
    public JumpExtraBean(int postDetailEnterSource) {
        this.postDetailEnterSource = postDetailEnterSource;
        // Set to an empty string rather than null, so code reading webFromSource needs no null
        // check when only the source constant was given.
        this.webFromSource = "";
    }

    /**
     * 仅用于跳转帖子详情场景的构造函数
     *
     * @param postDetailEnterSource 引用帖子详情常量
     * @param webFromSource         跳转Web页的来源路径
     */
    public JumpExtraBean(int postDetailEnterSource, String webFromSource) {
        this.postDetailEnterSource = postDetailEnterSource;
        this.webFromSource = webFromSource;
    }
}
