/*
 * Describes one cover image: source and result URLs, size, offset point, transform matrix,
 * position index, local path, an abnormal flag and an AI mark. It moves between Android components
 * as a Parcelable, and getUpToNewJson turns it into JSON. That JSON leaves out sourceUri,
 * matrixVal, localPath and isAbnormal. The Parcel constructor, readFromParcel and writeToParcel
 * must all keep the same field order.
 */
package com.eltetix.kjq.trend.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CoverBean implements Parcelable {

    private String sourceUrl;
    /**
     * Set only through its setter or a parcel. Neither constructor fills it, and getUpToNewJson
     * does not include it.
     */
    private Uri sourceUri;
    private String url;
    private int imgWidth;
    private int imgHeight;
    private int pointOffsetX;
    private int pointOffsetY;
    /**
     * The getter and setter pass the array reference through, so a caller changing the returned
     * array changes this bean too.
     */
    private float[] matrixVal;
    private int index;
    private String localPath;
    private boolean isAbnormal;//封面是否有异常
    private String aiRuleId;
    private String aiInfo;

    public CoverBean() {
    }

    /**
     * Leaves index at 0, matrixVal null and both AI fields null.
     */
    public CoverBean(String sourceUrl, String url, int imgWidth, int imgHeight, int pointOffsetX, int pointOffsetY) {
        this.sourceUrl = sourceUrl;
        this.url = url;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.pointOffsetX = pointOffsetX;
        this.pointOffsetY = pointOffsetY;
    }

    public String getAiInfo() {
        return aiInfo;
    }

    public String getAiRuleId() {
        return aiRuleId;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getIndex() {
        return index;
    }

    public String getLocalPath() {
        return localPath;
    }

    public float[] getMatrixVal() {
        return matrixVal;
    }

    public int getPointOffsetX() {
        return pointOffsetX;
    }

    public int getPointOffsetY() {
        return pointOffsetY;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * The int fields are always written. aiRuleId and aiInfo are added only when non-empty, so an
     * unset mark leaves those keys out instead of writing "". A null sourceUrl or url makes
     * JSONObject.put drop that key as well.
     */
    public JSONObject getUpToNewJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceUrl", sourceUrl);
        jsonObject.put("url", url);
        jsonObject.put("imgWidth", imgWidth);
        jsonObject.put("imgHeight", imgHeight);
        jsonObject.put("pointOffsetX", pointOffsetX);
        jsonObject.put("pointOffsetY", pointOffsetY);
        jsonObject.put("index", index);
        if (!TextUtils.isEmpty(aiRuleId)){
            jsonObject.put("aiRuleId", aiRuleId);
        }
        if (!TextUtils.isEmpty(aiInfo)){
            jsonObject.put("aiInfo", aiInfo);
        }
        return jsonObject;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAbnormal() {
        return isAbnormal;
    }

    /**
     * This is a case-insensitive substring test. For example, "a/B.GIF?x=1" counts, and so does
     * "a.gifv". A null or empty url returns false.
     */
    public boolean isGif() {
        return !TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif");
    }

    public void setAbnormal(boolean abnormal) {
        this.isAbnormal = abnormal;
    }

    public void setAiInfo(String aiInfo) {
        this.aiInfo = aiInfo;
    }

    public void setAiRuleId(String aiRuleId) {
        this.aiRuleId = aiRuleId;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMatrixVal(float[] matrixVal) {
        this.matrixVal = matrixVal;
    }

    public void setPointOffsetX(int pointOffsetX) {
        this.pointOffsetX = pointOffsetX;
    }

    public void setPointOffsetY(int pointOffsetY) {
        this.pointOffsetY = pointOffsetY;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills an existing instance in exactly the order writeToParcel writes. Reordering either
     * method alone shifts every later field read.
     */
    public void readFromParcel(Parcel source) {
        this.sourceUrl = source.readString();
        // Reads with Uri's class loader. A null Uri written by writeParcelable reads back as null.
        this.sourceUri = source.readParcelable(Uri.class.getClassLoader());
        this.url = source.readString();
        this.imgWidth = source.readInt();
        this.imgHeight = source.readInt();
        this.pointOffsetX = source.readInt();
        this.pointOffsetY = source.readInt();
        // createFloatArray returns null when writeFloatArray wrote a null array, so a missing
        // matrix survives the round trip.
        this.matrixVal = source.createFloatArray();
        this.index = source.readInt();
        this.localPath = source.readString();
        // The flag is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        this.isAbnormal = source.readByte() != 0;
        this.aiRuleId = source.readString();
        this.aiInfo = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourceUrl);
        dest.writeParcelable(this.sourceUri, flags);
        dest.writeString(this.url);
        dest.writeInt(this.imgWidth);
        dest.writeInt(this.imgHeight);
        dest.writeInt(this.pointOffsetX);
        dest.writeInt(this.pointOffsetY);
        dest.writeFloatArray(this.matrixVal);
        dest.writeInt(this.index);
        dest.writeString(this.localPath);
        dest.writeByte(this.isAbnormal ? (byte) 1 : (byte) 0);
        dest.writeString(this.aiRuleId);
        dest.writeString(this.aiInfo);
    }

    /**
     * Used by CREATOR. It repeats readFromParcel's field order, so all three parcel methods must
     * change together.
     */
    public CoverBean(Parcel in) {
        this.sourceUrl = in.readString();
        this.sourceUri = in.readParcelable(Uri.class.getClassLoader());
        this.url = in.readString();
        this.imgWidth = in.readInt();
        this.imgHeight = in.readInt();
        this.pointOffsetX = in.readInt();
        this.pointOffsetY = in.readInt();
        this.matrixVal = in.createFloatArray();
        this.index = in.readInt();
        this.localPath = in.readString();
        this.isAbnormal = in.readByte() != 0;
        this.aiRuleId = in.readString();
        this.aiInfo = in.readString();
    }

    public static final Creator<CoverBean> CREATOR = new Creator<CoverBean>() {
        @Override
        public CoverBean createFromParcel(Parcel source) {
            return new CoverBean(source);
        }

        @Override
        public CoverBean[] newArray(int size) {
            return new CoverBean[size];
        }
    };
}
