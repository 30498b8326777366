// Stand-in for Aliyun VOD upload's VodHttpClientConfig (not served by Maven Central): timeouts and retries, which
// the stand-in client (nothing leaves the device) has no use for.
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    public static class Builder {
        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setConnectionTimeout(int ms) {
            return this;
        }

        public Builder setSocketTimeout(int ms) {
            return this;
        }

        public Builder setMaxRetryCount(int count) {
            return this;
        }

        public VodHttpClientConfig build() {
            return config;
        }
    }
}
