/*
 * Holds storage and encryption settings: cache and log directories, a key and IV as byte arrays,
 * and limits on file size, free SD card space and retention. Builder collects values, converting
 * megabytes to bytes and days to milliseconds, and build() copies them into a new instance through
 * the static apply helpers, which call the private setters. Values left unset keep their defaults
 * of 10 MB per file, 50 MB minimum card space and one week of retention. isConfigured() is the
 * only completeness check; build() itself validates nothing.
 */
package unnamed;

import android.text.TextUtils;

public class LoganConfig {
    private static final long BYTES_PER_MB = 1048576;
    private static final int DEFAULT_MAX_FILE_COUNT = 500;
    private static final long DEFAULT_MAX_FILE_SIZE = 10 * BYTES_PER_MB;
    private static final long DEFAULT_MIN_SDCARD_SIZE = 50 * BYTES_PER_MB;
    private static final long MILLIS_PER_DAY = 86400000;
    /**
     * Equals 7 * MILLIS_PER_DAY, so the default retention matches setRetentionDays(7).
     */
    private static final long MILLIS_PER_WEEK = 604800000;
    public String cacheDir;
    public byte[] encryptIV16;
    public byte[] encryptKey16;
    public String logDir;
    /**
     * No builder or apply method sets this, so built instances always keep 500.
     */
    public long maxFileCount = DEFAULT_MAX_FILE_COUNT;
    public long maxFileSize = DEFAULT_MAX_FILE_SIZE;
    public long minSDCardSize = DEFAULT_MIN_SDCARD_SIZE;
    /**
     * Despite the field name, this holds milliseconds, not days.
     */
    public long retentionDays = MILLIS_PER_WEEK;

    private LoganConfig() {
    }

    /**
     * Each apply helper forwards to the matching private setter; build() sets every field except
     * maxFileCount this way.
     */
    public static void applyCacheDir(LoganConfig instance, String cacheDir) {
        instance.setCacheDir(cacheDir);
    }

    public static void applyEncryptIV16(LoganConfig instance, byte[] encryptIV16) {
        instance.setEncryptIV16(encryptIV16);
    }

    public static void applyEncryptKey16(LoganConfig instance, byte[] encryptKey16) {
        instance.setEncryptKey16(encryptKey16);
    }

    public static void applyLogDir(LoganConfig instance, String logDir) {
        instance.setLogDir(logDir);
    }

    public static void applyMaxFileSize(LoganConfig instance, long maxFileSize) {
        instance.setMaxFileSize(maxFileSize);
    }

    public static void applyMinSDCardSize(LoganConfig instance, long minSDCardSize) {
        instance.setMinSDCardSize(minSDCardSize);
    }

    public static void applyRetentionDays(LoganConfig instance, long retentionDays) {
        instance.setRetentionDays(retentionDays);
    }

    private void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    private void setEncryptIV16(byte[] encryptIV16) {
        this.encryptIV16 = encryptIV16;
    }

    private void setEncryptKey16(byte[] encryptKey16) {
        this.encryptKey16 = encryptKey16;
    }

    private void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    private void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    private void setMinSDCardSize(long minSDCardSize) {
        this.minSDCardSize = minSDCardSize;
    }

    private void setRetentionDays(long retentionDays) {
        this.retentionDays = retentionDays;
    }

    public boolean isConfigured() {
        // True only when both directories are non-empty and both byte arrays are non-null, so a
        // Builder that never set any of these four yields an instance reporting false.
        return (!TextUtils.isEmpty(this.cacheDir)) && (!TextUtils.isEmpty(this.logDir)) && (this.encryptKey16 != null) && (this.encryptIV16 != null);
    }

    public static final class Builder {
        public String cacheDir;
        public String logDir;
        public byte[] encryptKey16;
        public byte[] encryptIV16;
        public long maxFileSize = DEFAULT_MAX_FILE_SIZE;
        public long retentionDays = MILLIS_PER_WEEK;
        public long minSDCardSize = DEFAULT_MIN_SDCARD_SIZE;

        /**
         * Copies every builder field, including nulls, as-is; a missing directory or key is only
         * detected later through isConfigured().
         */
        public LoganConfig build() {
            LoganConfig config = new LoganConfig();
            applyCacheDir(config, cacheDir);
            applyLogDir(config, logDir);
            applyMaxFileSize(config, maxFileSize);
            applyMinSDCardSize(config, minSDCardSize);
            applyRetentionDays(config, retentionDays);
            applyEncryptKey16(config, encryptKey16);
            applyEncryptIV16(config, encryptIV16);
            return config;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setEncryptIV16(String encryptIV16) {
            if (TextUtils.isEmpty(encryptIV16)) {
                throw new IllegalArgumentException("encryptIv16 is empty");
            }
            // getBytes() encodes with the platform default charset, so the stored length depends
            // on that encoding rather than the string length.
            this.encryptIV16 = encryptIV16.getBytes();
            return this;
        }

        public Builder setEncryptKey16(String encryptKey16) {
            if (TextUtils.isEmpty(encryptKey16)) {
                throw new IllegalArgumentException("encryptKey16 is empty");
            }
            this.encryptKey16 = encryptKey16.getBytes();
            return this;
        }

        public Builder setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        // Size given in megabytes, stored in bytes.
        public Builder setMaxFileSize(long sizeInMb) {
            // For example, 20 becomes 20 * 1048576 = 20971520 bytes.
            this.maxFileSize = sizeInMb * BYTES_PER_MB;
            return this;
        }

        /**
         * Unlike setMaxFileSize, the value is stored without conversion, so the caller passes
         * bytes.
         */
        public Builder setMinSDCardSize(long minSDCardSize) {
            this.minSDCardSize = minSDCardSize;
            return this;
        }

        // Given in days, stored in milliseconds.
        public Builder setRetentionDays(long days) {
            // For example, 3 days becomes 3 * 86400000 = 259200000 ms.
            this.retentionDays = days * MILLIS_PER_DAY;
            return this;
        }
    }
}
