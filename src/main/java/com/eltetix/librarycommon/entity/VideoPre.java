/*
 * Carries the upload parameters for one video, all as strings, together with the local path of the
 * file, and passes them between Android components as a Parcelable. isLegal requires four values,
 * and getVideoName derives a name from the local path. The Parcel constructor, readFromParcel and
 * writeToParcel must all handle the same eleven strings in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.eltetix.librarycommon.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

public class VideoPre implements Parcelable {
    private String videoId;//视频Id
    private String uploadAuth;//凭证
    private String uploadAddress;//上传地址
    private String allowExtends;//允许的格式
    /**
     * The size and time limits are kept as raw strings; nothing in this class parses or enforces
     * them.
     */
    private String allowSize;//允许的文件大小
    private String minAllowTimeLen;//视频最小时长
    private String maxAllowTimeLen;//视频最大时长
    private String uploadState;
    private String videoAiInfo;//AI 检测标识
    private String videoAiRuleId;//检测策略 ID

    /**
     * Used by both isLegal and getVideoName; it travels through the Parcel in eighth place,
     * between maxAllowTimeLen and uploadState.
     */
    private String videoLocalPath;//视频本地地址

    public String getAllowExtends() {
        return allowExtends;
    }

    public String getAllowSize() {
        return allowSize;
    }

    public String getMaxAllowTimeLen() {
        return maxAllowTimeLen;
    }

    public String getMinAllowTimeLen() {
        return minAllowTimeLen;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getUploadState() {
        return uploadState;
    }

    public String getVideoAiInfo() {
        return videoAiInfo;
    }

    public String getVideoAiRuleId() {
        return videoAiRuleId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    // File name of the local video, or a random UUID when no path is available
    public String getVideoName() {
        // With a null or empty path each call returns a fresh UUID, so two calls give two
        // different names; the result is stable across calls only while a path is set.
        if (TextUtils.isEmpty(videoLocalPath)) {
            return UUID.randomUUID().toString();
        } else {
            try {
                // getName keeps the last path segment, so /sdcard/DCIM/clip.mp4 gives clip.mp4.
                File fileTemp = new File(videoLocalPath);
                return fileTemp.getName();
            } catch (Exception e) {
                return UUID.randomUUID().toString();
            }
        }
    }

    /**
     * True only when videoId, videoLocalPath, uploadAddress and uploadAuth are all non-null and
     * non-empty; allowExtends, the size and time limits, uploadState and the two AI fields are not
     * checked.
     */
    public boolean isLegal() {
        return !TextUtils.isEmpty(videoId) &&
                !TextUtils.isEmpty(videoLocalPath) &&
                !TextUtils.isEmpty(uploadAddress) &&
                !TextUtils.isEmpty(uploadAuth);
    }

    /**
     * Reads in exactly the order writeToParcel wrote and overwrites every field, so a field
     * written as null comes back as null.
     */
    public void readFromParcel(Parcel source) {
        videoId = source.readString();
        uploadAuth = source.readString();
        uploadAddress = source.readString();
        allowExtends = source.readString();
        allowSize = source.readString();
        minAllowTimeLen = source.readString();
        maxAllowTimeLen = source.readString();
        videoLocalPath = source.readString();
        uploadState = source.readString();
        videoAiRuleId = source.readString();
        videoAiInfo = source.readString();
    }

    public void setAllowExtends(String allowExtends) {
        this.allowExtends = allowExtends;
    }

    public void setAllowSize(String allowSize) {
        this.allowSize = allowSize;
    }

    public void setMaxAllowTimeLen(String maxAllowTimeLen) {
        this.maxAllowTimeLen = maxAllowTimeLen;
    }

    public void setMinAllowTimeLen(String minAllowTimeLen) {
        this.minAllowTimeLen = minAllowTimeLen;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public void setVideoAiInfo(String videoAiInfo) {
        this.videoAiInfo = videoAiInfo;
    }

    public void setVideoAiRuleId(String videoAiRuleId) {
        this.videoAiRuleId = videoAiRuleId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: videoLocalPath follows the time limits and
        // videoAiRuleId precedes videoAiInfo. Any change here must be mirrored in readFromParcel
        // and in the Parcel constructor.
        dest.writeString(videoId);
        dest.writeString(uploadAuth);
        dest.writeString(uploadAddress);
        dest.writeString(allowExtends);
        dest.writeString(allowSize);
        dest.writeString(minAllowTimeLen);
        dest.writeString(maxAllowTimeLen);
        dest.writeString(videoLocalPath);
        dest.writeString(uploadState);
        dest.writeString(videoAiRuleId);
        dest.writeString(videoAiInfo);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<VideoPre> CREATOR = new Creator<VideoPre>() {
        @Override
        public VideoPre createFromParcel(Parcel source) {
            return new VideoPre(source);
        }

        @Override
        public VideoPre[] newArray(int size) {
            return new VideoPre[size];
        }
    };

    public VideoPre() {
    }

    /**
     * Same read sequence as readFromParcel; the two must stay identical to writeToParcel.
     */
    public VideoPre(Parcel in) {
        videoId = in.readString();
        uploadAuth = in.readString();
        uploadAddress = in.readString();
        allowExtends = in.readString();
        allowSize = in.readString();
        minAllowTimeLen = in.readString();
        maxAllowTimeLen = in.readString();
        videoLocalPath = in.readString();
        uploadState = in.readString();
        videoAiRuleId = in.readString();
        videoAiInfo = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, since the object holds only strings and no file descriptors.
        return 0;
    }
}
