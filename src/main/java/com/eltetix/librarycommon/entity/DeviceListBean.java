/*
 * Holds one device's number and name with a list of role entries, each a nested DeviceListItem.
 * Both levels are plain mutable beans: getters return the stored list and objects directly, and
 * the list stays null until setDeviceRoles is called.
 */
package com.eltetix.librarycommon.entity;

import java.util.List;

public class DeviceListBean {
    private String authDeviceNo;
    private String deviceName;
    private List<DeviceListItem> deviceRoles;

    public String getAuthDeviceNo() {
        return authDeviceNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<DeviceListItem> getDeviceRoles() {
        return deviceRoles;
    }

    public void setAuthDeviceNo(String authDeviceNo) {
        this.authDeviceNo = authDeviceNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setDeviceRoles(List<DeviceListItem> deviceRoles) {
        this.deviceRoles = deviceRoles;
    }

    /**
     * One role entry in deviceRoles, with two flags, string ids and names, and an int mode; each
     * defaults to false, null or 0 until set.
     */
    public static class DeviceListItem {
        private boolean autoLogin;
        private boolean hasAuth;
        private String id;
        private int mode;
        private String puid;
        private String roleName;
        private String serverName;

        public String getId() {
            return id;
        }

        public int getMode() {
            return mode;
        }

        public String getPuid() {
            return puid;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getServerName() {
            return serverName;
        }

        public boolean isAutoLogin() {
            return autoLogin;
        }

        /**
         * The getter keeps the field's has prefix after is, giving isHasAuth.
         */
        public boolean isHasAuth() {
            return hasAuth;
        }

        public void setAutoLogin(boolean autoLogin) {
            this.autoLogin = autoLogin;
        }

        public void setHasAuth(boolean hasAuth) {
            this.hasAuth = hasAuth;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setPuid(String puid) {
            this.puid = puid;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }
    }


}
