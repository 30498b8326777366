// Stand-in for Aliyun VOD upload's VodHttpClientConfig (not served by Maven Central): timeouts and retries.
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    private int connectionTimeout;
    private int socketTimeout;
    private int maxRetryCount;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static class Builder {
        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setConnectionTimeout(int ms) {
            config.connectionTimeout = ms;
            return this;
        }

        public Builder setSocketTimeout(int ms) {
            config.socketTimeout = ms;
            return this;
        }

        public Builder setMaxRetryCount(int count) {
            config.maxRetryCount = count;
            return this;
        }

        public VodHttpClientConfig build() {
            return config;
        }
    }
}
