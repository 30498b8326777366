/*
 * Holds two boxed integers and a text, all set together by the constructor and changeable through
 * setters.
 */
package com.eltetix.librarycommon.entity;

public class MoreBean {

    private Integer drawableImg;
    private Integer id;

    private String text;

    /**
     * Takes id before drawableImg, the reverse of the field order; both are Integer, so swapped
     * arguments still compile.
     */
    public MoreBean(Integer id, Integer drawableImg, String text) {
        this.id = id;
        this.drawableImg = drawableImg;
        this.text = text;
    }

    public Integer getDrawableImg() {
        return drawableImg;
    }

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setDrawableImg(Integer drawableImg) {
        this.drawableImg = drawableImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }


}
