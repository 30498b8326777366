/*
 * Holds one role's identifiers, level, names, default flag and bound id, and carries them between
 * Android components as a Parcelable. writeToParcel writes the seven fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR calls that constructor
 * whenever the platform rebuilds an instance.
 */
package com.eltetix.kjq.profile.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleChildBean implements Parcelable {

    private String roleId;
    private int roleLevel;
    private String serverId;
    private String roleName;
    private String serverName;
    /**
     * Kept as an int rather than a boolean, so it travels through writeInt and readInt just like
     * roleLevel.
     */
    private int isDefault;
    private long roleBoundId;

    /**
     * Leaves the strings null and the numbers 0, so callers can build an empty bean and fill it
     * with the setters.
     */
    public RoleChildBean() {
    }

    public int getIsDefault() {
        return isDefault;
    }

    public long getRoleBoundId() {
        return roleBoundId;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setRoleBoundId(long roleBoundId) {
        this.roleBoundId = roleBoundId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(roleId);
        parcel.writeInt(roleLevel);
        parcel.writeString(serverId);
        parcel.writeString(roleName);
        parcel.writeString(serverName);
        parcel.writeInt(isDefault);
        parcel.writeLong(roleBoundId);
    }
    public RoleChildBean(Parcel in) {
        roleId = in.readString();
        roleLevel = in.readInt();
        serverId = in.readString();
        roleName = in.readString();
        serverName = in.readString();
        isDefault = in.readInt();
        roleBoundId = in.readLong();
    }
    /**
     * Android needs this to recreate the bean, and typed arrays of it, from a Parcel.
     */
    public static final Creator<RoleChildBean> CREATOR = new Creator<RoleChildBean>() {
        @Override
        public RoleChildBean createFromParcel(Parcel in) {
            return new RoleChildBean(in);
        }

        @Override
        public RoleChildBean[] newArray(int size) {
            return new RoleChildBean[size];
        }
    };
}
