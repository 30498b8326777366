/*
 * Mutable holder for the title, thumbnail, description and an extra text field attached to a
 * share; ShareMusicInfo, ShareUrlInfo and ShareVideoInfo carry one as withDesc. Every field can be
 * replaced after construction through its setter.
 */
package com.eltetix.sharestatistic.entity;

/**
 * 分享时设定的标题，图片，描述，附加字段
 **/
public class SDescription {
	
	public String getDescription() {
		return description;
	}
	
	public String getOther() {
		return other;
	}
	
	public SImage getThumbImage() {
		return thumbImage;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Leaves other null; use the four-argument form or setOther to fill it.
	 */
	public SDescription(String title, SImage thumbImage, String description) {
		this.title = title;
		this.thumbImage = thumbImage;
		this.description = description;
	}
	
	public SDescription(String title, SImage thumbImage, String description, String other) {
		this.title = title;
		this.thumbImage = thumbImage;
		this.description = description;
		this.other = other;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setOther(String other) {
		this.other = other;
	}
	
	public void setThumbImage(SImage thumbImage) {
		this.thumbImage = thumbImage;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	private  String title;

	private SImage thumbImage;

	private String description;

	private String other;

}
