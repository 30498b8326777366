/*
 * Carries one game role's profile plus three selection flags, and can be passed between Android
 * components as a Parcelable. writeToParcel writes fifteen fields in a fixed order. The Parcel
 * constructor and readFromParcel both read them back in that same order, so all three must change
 * together. The selection flags and achievementCount, activeDay, phantomPercent and pointAfter are
 * never written, so a copy built by CREATOR starts with them at their defaults. Most getters map
 * null to 0, false or an empty string.
 */
package com.eltetix.librarycommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GameUserEntity implements Parcelable {

    private String gameHeadUrl;

    private Integer gameId;

    /**
     * These three flags are never parcelled; canSelect starts true and the other two start false.
     */
    private boolean isChecked = false;
    private boolean canSelect = true;
    private boolean isAutoLogin = false;

    private Integer gameLevel;

    private Boolean isDefault;

    private Boolean isHidden;

    private Integer loginDays;

    private Float roleCollectionPercent;

    private String roleId;

    private String roleName;

    private String roleScore;

    private String serverId;

    private String serverName;

    private String userId;
    private String roleNum;

    private Float fashionCollectionPercent;

    /**
     * These four fields stay in memory only: they are neither written to nor read from a Parcel.
     */
    private Integer achievementCount;
    private Integer activeDay;
    private Float phantomPercent;
    private String pointAfter;

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    /**
     * Returns null when unset; getActiveDay, getFashionCollectionPercent, getPhantomPercent and
     * getPointAfter do the same.
     */
    public Integer getAchievementCount() {
        return achievementCount;
    }


    public Integer getActiveDay() {
        return activeDay;
    }

    public Float getFashionCollectionPercent() {
        return fashionCollectionPercent;
    }

    /**
     * An empty string replaces null here and in every String getter except getPointAfter.
     */
    public String getGameHeadUrl() {
        return gameHeadUrl == null ? "" : gameHeadUrl;
    }

    /**
     * Returns a boxed Integer that is never null: an unset id reads as 0.
     */
    public Integer getGameId() {
        return gameId == null ? 0 : gameId;
    }

    public Integer getGameLevel() {
        return gameLevel == null ? 0 : gameLevel;
    }

    public Integer getLoginDays() {
        return loginDays == null ? 0 : loginDays;
    }

    public Float getPhantomPercent() {
        return phantomPercent;
    }

    public String getPointAfter() {
        return pointAfter;
    }

    public Float getRoleCollectionPercent() {
        // A missing value reads as 0f. It compares == and Float.equals as equal to 0f, and
        // String.valueOf prints "0.0".
        return roleCollectionPercent == null ? 0f : roleCollectionPercent;
    }

    public String getRoleId() {
        return roleId == null ? "" : roleId;
    }

    public String getRoleName() {
        return roleName == null ? "" : roleName;
    }

    public String getRoleNum() {
        return roleNum == null ? "" : roleNum;
    }

    public String getRoleScore() {
        return roleScore == null ? "" : roleScore;
    }

    public String getServerId() {
        return serverId == null ? "" : serverId;
    }

    public String getServerName() {
        return serverName == null ? "" : serverName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setAchievementCount(Integer achievementCount) {
        this.achievementCount = achievementCount;
    }

    public void setActiveDay(Integer activeDay) {
        this.activeDay = activeDay;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public void setFashionCollectionPercent(Float fashionCollectionPercent) {
        this.fashionCollectionPercent = fashionCollectionPercent;
    }

    public void setGameHeadUrl(String gameHeadUrl) {
        this.gameHeadUrl = gameHeadUrl;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setGameLevel(Integer gameLevel) {
        this.gameLevel = gameLevel;
    }

    public void setHidden(Boolean hidden) {
        isHidden = hidden;
    }

    public void setLoginDays(Integer loginDays) {
        this.loginDays = loginDays;
    }

    public void setPhantomPercent(Float phantomPercent) {
        this.phantomPercent = phantomPercent;
    }

    public void setPointAfter(String pointAfter) {
        this.pointAfter = pointAfter;
    }

    public void setRoleCollectionPercent(Float roleCollectionPercent) {
        this.roleCollectionPercent = roleCollectionPercent;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleNum(String roleNum) {
        this.roleNum = roleNum;
    }

    public void setRoleScore(String roleScore) {
        this.roleScore = roleScore;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns Boolean, while isHidden returns boolean; both read null as false, so an unset flag
     * looks the same as a false one.
     */
    public Boolean isDefault() {
        return isDefault == null ? false : isDefault;
    }

    public boolean isHidden() {
        return isHidden == null ? false : isHidden;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the entity still be built empty and filled through setters alongside the Parcel
     * constructor.
     */
    public GameUserEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and writeValue both accept null, and writeValue stores a type tag with each
        // boxed value, so unset numbers and flags come back as null rather than 0.
        dest.writeString(this.gameHeadUrl);
        dest.writeValue(this.gameId);
        dest.writeValue(this.gameLevel);
        dest.writeValue(this.isDefault);
        dest.writeValue(this.isHidden);
        dest.writeValue(this.loginDays);
        dest.writeValue(this.roleCollectionPercent);
        dest.writeString(this.roleId);
        dest.writeString(this.roleName);
        dest.writeString(this.roleScore);
        dest.writeString(this.serverId);
        dest.writeString(this.serverName);
        dest.writeString(this.userId);
        dest.writeString(this.roleNum);
        // This is the last field written; any new parcelled field must be added at the same
        // position in both readers below.
        dest.writeValue(this.fashionCollectionPercent);
    }

    /**
     * Reads into an existing object in the writer's order; fields that are not in the parcel, such
     * as isChecked, keep whatever value they held before the call.
     */
    public void readFromParcel(Parcel source) {
        this.gameHeadUrl = source.readString();
        // readValue returns Object, so each value is cast to the type written at the matching
        // position; reading out of order yields wrong values or a ClassCastException.
        this.gameId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.gameLevel = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isDefault = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isHidden = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.loginDays = (Integer) source.readValue(Integer.class.getClassLoader());
        this.roleCollectionPercent = (Float) source.readValue(Float.class.getClassLoader());
        this.roleId = source.readString();
        this.roleName = source.readString();
        this.roleScore = source.readString();
        this.serverId = source.readString();
        this.serverName = source.readString();
        this.userId = source.readString();
        this.roleNum = source.readString();
        this.fashionCollectionPercent = (Float) source.readValue(Float.class.getClassLoader());
    }

    /**
     * Runs the same sequence as readFromParcel on a fresh object, so the unparcelled flags take
     * their field initializers: unchecked, selectable and not auto-login.
     */
    public GameUserEntity(Parcel in) {
        this.gameHeadUrl = in.readString();
        this.gameId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gameLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isHidden = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.loginDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.roleCollectionPercent = (Float) in.readValue(Float.class.getClassLoader());
        this.roleId = in.readString();
        this.roleName = in.readString();
        this.roleScore = in.readString();
        this.serverId = in.readString();
        this.serverName = in.readString();
        this.userId = in.readString();
        this.roleNum = in.readString();
        this.fashionCollectionPercent = (Float) in.readValue(Float.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<GameUserEntity> CREATOR = new Parcelable.Creator<GameUserEntity>() {
        @Override
        public GameUserEntity createFromParcel(Parcel source) {
            return new GameUserEntity(source);
        }

        @Override
        public GameUserEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new GameUserEntity[size];
        }
    };
}
