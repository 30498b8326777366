// Part of the PRDownloader stand-in (see DownloadService): the settings handed to DownloadService.initialize.
// Values left at 0 or null mean "use the downloader's default" (DownloadSettings fills them in on read).
package unnamed;

/**
 * Holds the downloader settings; unlike PRDownloader's config builder, which also sets timeouts,
 * user agent and HTTP client, this Builder sets only the database flag, so the rest stay 0 or
 * null.
 */
public class DownloadConfig {

    private final int readTimeout;
    private final int connectTimeout;
    private final String userAgent;
    private final HttpClientPrototype httpClient;
    private final boolean databaseEnabled;

    private DownloadConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        userAgent = builder.userAgent;
        httpClient = builder.httpClient;
        databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public HttpClientPrototype getHttpClient() {
        return httpClient;
    }

    public boolean isDatabaseEnabled() {
        return databaseEnabled;
    }

    public static class Builder {
        int readTimeout;
        int connectTimeout;
        String userAgent;
        HttpClientPrototype httpClient;
        boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
