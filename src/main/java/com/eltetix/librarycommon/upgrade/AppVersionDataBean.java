/*
 * Holds the result of a version check: an outer serializable wrapper around one VersionData record
 * with download addresses, checksum, version text and force settings. UploadAppUtils reads the
 * record to choose between showing the upgrade dialog and running its fallback path. needUpdate
 * dereferences version, so setVersion must be called with a non-null value before needUpdate is
 * called. Any VersionData field that is never set keeps its declared default.
 */
package com.eltetix.librarycommon.upgrade;

import java.io.Serializable;

public class AppVersionDataBean implements Serializable {
    private AppVersionDataBean.VersionData version;

    public AppVersionDataBean.VersionData getVersion() {
        return this.version;
    }

    /**
     * True only when both the download URL and the md5 are non-null; empty strings still count as
     * present. Throws NullPointerException if version was never set.
     */
    public boolean needUpdate() {
        return version.downloadUrl != null && this.version.md5 != null;
    }

    public void setVersion(AppVersionDataBean.VersionData version) {
        this.version = version;
    }

    public static class VersionData implements Serializable {
        private String backupDownloadUrl;
        private String clientType;
        private String downloadUrl;
        private String md5;
        private int updateStatus;
        private String versionDesc;
        private String versionNum;
        private int versionType;
        /**
         * Starts at -1 rather than 0, so an unset value is different from an explicit 0 or 1.
         */
        private int isForce = -1;
        /**
         * Defaults to 2, the value UploadAppUtils.showDialog throttles to one dialog per 24 hours
         * under the "update_main" flag. An unset record is therefore throttled.
         */
        private int forceType = 2;
        /**
         * Defaults to false; checkVersion shows the dialog only when this is true and the URL, md5
         * and version number are all non-null.
         */
        private boolean hasNewerVersion = false;

        public String getBackupDownloadUrl() {
            return this.backupDownloadUrl;
        }

        public String getClientType() {
            return this.clientType;
        }

        public String getDownloadUrl() {
            return this.downloadUrl;
        }

        public int getForceType() {
            return this.forceType;
        }

        public int getIsForce() {
            return this.isForce;
        }

        public String getMd5() {
            return this.md5;
        }

        public int getUpdateStatus() {
            return this.updateStatus;
        }

        public String getVersionDesc() {
            return this.versionDesc;
        }

        public String getVersionNum() {
            return this.versionNum;
        }

        public int getVersionType() {
            return this.versionType;
        }

        public boolean isHasNewerVersion() {
            return this.hasNewerVersion;
        }

        public void setBackupDownloadUrl(String backupDownloadUrl) {
            this.backupDownloadUrl = backupDownloadUrl;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setForceType(int forceType) {
            this.forceType = forceType;
        }

        public void setHasNewerVersion(boolean hasNewerVersion) {
            this.hasNewerVersion = hasNewerVersion;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setUpdateStatus(int updateStatus) {
            this.updateStatus = updateStatus;
        }

        public void setVersionDesc(String versionDesc) {
            this.versionDesc = versionDesc;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }

        public void setVersionType(int versionType) {
            this.versionType = versionType;
        }
    }
}
