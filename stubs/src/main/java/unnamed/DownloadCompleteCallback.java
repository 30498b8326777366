// Stand-in for PRDownloader's OnDownloadListener (the downloader library): the end of a download, on the
// main thread.
package unnamed;

public interface DownloadCompleteCallback {
    void onDownloadComplete();

    void onError(DownloadError error);
}
