// Part of the PRDownloader stand-in (see DownloadService): the downloader's own connection, an
// HttpURLConnection with the settings' timeouts and user agent, asking for the rest of a file from a byte on.
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpClientImpl implements HttpClientPrototype {

    @Override
    public HttpClientPrototype clone() {
        return new DefaultHttpClientImpl();
    }

    @Override
    public HttpURLConnection connect(String url, long fromByte) throws IOException {
        DownloadSettings settings = DownloadSettings.getInstance();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(settings.getConnectTimeout());
        connection.setReadTimeout(settings.getReadTimeout());
        connection.setRequestProperty("User-Agent", settings.getUserAgent());
        if (fromByte > 0) connection.setRequestProperty("Range", "bytes=" + fromByte + "-");
        return connection;
    }
}
