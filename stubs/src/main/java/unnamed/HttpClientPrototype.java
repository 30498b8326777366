// Part of the PRDownloader stand-in (see DownloadService): the connection prototype that the downloader's
// settings hand out, one copy per download.
package unnamed;

public interface HttpClientPrototype extends Cloneable {

    HttpClientPrototype clone();
}
