// Part of the PRDownloader stand-in (see DownloadService): the connection prototype that the downloader's
// settings hand out, one copy per download.
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface HttpClientPrototype extends Cloneable {

    HttpClientPrototype clone();

    /** Opens the connection of one download, asking for the file from this byte on (0: all of it). */
    HttpURLConnection connect(String url, long fromByte) throws IOException;
}
