/*
 * Holds a parsed response made of a nested Secret record plus three server values kept as raw
 * strings, each read and written through a plain getter and setter with no checks or conversion.
 * Secret is a non-static inner class with a private constructor, so code outside SusuSecret cannot
 * call new on it, and every Secret instance is tied to an enclosing SusuSecret instance.
 */
package com.eltetix.librarycommon.entity;

public class SusuSecret {
    private Secret secret_key;
    private String server_timestamp;
    /**
     * The batch size and interval are strings, so any numeric use needs parsing by the caller,
     * which must handle null or non-numeric text.
     */
    private String sync_batch_size;
    private String sync_interval;

    public Secret getSecret_key() {
        return this.secret_key;
    }

    public String getServer_timestamp() {
        return this.server_timestamp;
    }

    public String getSync_batch_size() {
        return this.sync_batch_size;
    }

    public String getSync_interval() {
        return this.sync_interval;
    }

    public void setSecret_key(Secret secret) {
        this.secret_key = secret;
    }

    public void setServer_timestamp(String serverTimestamp) {
        this.server_timestamp = serverTimestamp;
    }

    public void setSync_batch_size(String syncBatchSize) {
        this.sync_batch_size = syncBatchSize;
    }

    public void setSync_interval(String syncInterval) {
        this.sync_interval = syncInterval;
    }

    /**
     * Only its own code and SusuSecret's can call the private constructor.
     */
    public class Secret {
        private String asymmetric;
        private String key;
        private String symmetric;
        private int version;

        private Secret() {
        }

        public String getAsymmetric() {
            return this.asymmetric;
        }

        public String getKey() {
            return this.key;
        }

        public String getSymmetric() {
            return this.symmetric;
        }

        public int getVersion() {
            return this.version;
        }

        public void setAsymmetric(String asymmetric) {
            this.asymmetric = asymmetric;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSymmetric(String symmetric) {
            this.symmetric = symmetric;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
