/*
 * Holds process-wide download settings in one eagerly created instance. init copies every value
 * from a DownloadConfig. Each getter then fills a still-unset field with a built-in default under
 * a lock on the class, where unset means a zero timeout or a null object, so settings work even if
 * init is never called. Calling init after a getter overwrites the default it installed.
 */
package unnamed;

import android.content.Context;

public class DownloadSettings {

    private int readTimeout;
    private int connectTimeout;
    private String userAgent;
    private HttpClientPrototype httpClient;
    private DbHelper dbHelper;

    private static final DownloadSettings instance = new DownloadSettings();

    public static DownloadSettings getInstance() {
        return instance;
    }

    public int getConnectTimeout() {
        // Zero means unset, so a config timeout of 0 also ends up as 20000.
        if (connectTimeout == 0) {
            synchronized (DownloadSettings.class) {
                if (connectTimeout == 0) {
                    connectTimeout = 20000;
                }
            }
        }
        return connectTimeout;
    }

    public DbHelper getDbHelper() {
        if (dbHelper == null) {
            synchronized (DownloadSettings.class) {
                if (dbHelper == null) {
                    dbHelper = new NoOpDbHelper();
                }
            }
        }
        return dbHelper;
    }

    public HttpClientPrototype getHttpClient() {
        if (httpClient == null) {
            synchronized (DownloadSettings.class) {
                if (httpClient == null) {
                    httpClient = new DefaultHttpClientImpl();
                }
            }
        }
        // Returns the result of clone() rather than the stored prototype itself.
        return httpClient.clone();
    }

    public int getReadTimeout() {
        if (readTimeout == 0) {
            synchronized (DownloadSettings.class) {
                if (readTimeout == 0) {
                    readTimeout = 20000;
                }
            }
        }
        return readTimeout;
    }

    public String getUserAgent() {
        if (userAgent == null) {
            synchronized (DownloadSettings.class) {
                if (userAgent == null) {
                    userAgent = "PRDownloader";
                }
            }
        }
        return userAgent;
    }

    public void init(Context context, DownloadConfig config) {
        readTimeout = config.getReadTimeout();
        connectTimeout = config.getConnectTimeout();
        userAgent = config.getUserAgent();
        httpClient = config.getHttpClient();
        // The database flag picks a persistent helper or a no-op one, and only the persistent case
        // triggers DatabaseCleaner.cleanUp(30).
        dbHelper = config.isDatabaseEnabled() ? new DatabaseHelper(context) : new NoOpDbHelper();

        if (config.isDatabaseEnabled()) {
            DatabaseCleaner.cleanUp(30);
        }
    }

}
