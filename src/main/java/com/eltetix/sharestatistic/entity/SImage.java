/*
 * Describes a share image by one of five sources, bitmap, resource id, byte array, URL or local
 * file, picked by which constructor is called. The setters can add further sources later, so
 * several may end up set.
 */
package com.eltetix.sharestatistic.entity;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 分享图片实体类
 **/
public class SImage {
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public byte[] getBytes() {
		return bytes;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public File getLocalFile() {
		return localFile;
	}
	
	public int getResoureId() {
		return resoureId;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setLocalFile(File localFile) {
		this.localFile = localFile;
	}
	
	public void setResoureId(int resoureId) {
		this.resoureId = resoureId;
	}
	
	/**
	 * Each constructor sets only its own field; the rest stay null and resoureId stays 0.
	 */
	public SImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public SImage(byte[] bytes) {
		this.bytes = bytes;
	}
	
	public SImage(File localFile) {
		this.localFile = localFile;
	}
	
	public SImage(int resoureId) {
		this.resoureId = resoureId;
	}
	
	public SImage(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	private Bitmap bitmap;

	private int resoureId;

	private byte[] bytes;

	private String imageUrl;

	private File localFile;

}
