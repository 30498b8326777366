/*
 * Holds one game role as a Parcelable, so it can pass between Android components: ids for the
 * record, server, role, game and channel, plus names, cuid, puid, mobile, a mode number and three
 * flags. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel stores values by position, not by name. CREATOR builds instances from a
 * Parcel, and QrScan uses it to rebuild its role list.
 */
package com.eltetix.librarycommon.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class QrRoleInfos implements Parcelable {
    private String id;
    private String serverId;
    private String roleId;
    private String roleName;
    private String gameId;
    private boolean support;
    private String serverName;
    private int mode;
    private String puid;
    private String cuid;
    private String mobile;
    private String gameName;
    private String channelId;
    private boolean autoLogin;
    private boolean isCheck;

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    /**
     * True only when mode is 1 and both puid and mobile are non-empty. For example, mode 1 with
     * puid "a" and mobile "" gives false, and mode 2 gives false whatever the strings are.
     */
    public boolean isMode1() {
        return mode == 1 && !TextUtils.isEmpty(puid) && !TextUtils.isEmpty(mobile);
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMode() {
        return mode;
    }

    public String getPuid() {
        return puid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }


    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }


    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Leaves every field at its Java default: strings null, flags false and mode 0, so isMode1
     * starts as false.
     */
    public QrRoleInfos() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order written: id, roleId, gameId, roleName, serverName, serverId, support, channelId,
        // cuid, autoLogin, isCheck, mode, mobile, puid, gameName. Each boolean goes out as a byte,
        // 1 or 0. Adding or moving a field here needs the same change in the Parcel constructor,
        // or every later field is read shifted.
        dest.writeString(this.id);
        dest.writeString(this.roleId);
        dest.writeString(this.gameId);
        dest.writeString(this.roleName);
        dest.writeString(this.serverName);
        dest.writeString(this.serverId);
        dest.writeByte(this.support ? (byte) 1 : (byte) 0);
        dest.writeString(this.channelId);
        dest.writeString(this.cuid);
        dest.writeByte(this.autoLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mode);
        dest.writeString(this.mobile);
        dest.writeString(this.puid);
        dest.writeString(this.gameName);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, and turns each byte into a
     * boolean by testing it against 0.
     */
    public QrRoleInfos(Parcel in) {
        this.id = in.readString();
        this.roleId = in.readString();
        this.gameId = in.readString();
        this.roleName = in.readString();
        this.serverName = in.readString();
        this.serverId = in.readString();
        this.support = in.readByte() != 0;
        this.channelId = in.readString();
        this.cuid = in.readString();
        this.autoLogin = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.mode = in.readInt();
        this.mobile = in.readString();
        this.puid = in.readString();
        this.gameName = in.readString();
    }

    /**
     * Used by the Android framework and by createTypedArrayList to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<QrRoleInfos> CREATOR = new Parcelable.Creator<QrRoleInfos>() {
        @Override
        public QrRoleInfos createFromParcel(Parcel source) {
            return new QrRoleInfos(source);
        }

        @Override
        public QrRoleInfos[] newArray(int size) {
            return new QrRoleInfos[size];
        }
    };

}
