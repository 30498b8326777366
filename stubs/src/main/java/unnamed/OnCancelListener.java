// Stand-in for PRDownloader's OnCancelListener (the downloader library): told on the main thread when a
// download is cancelled.
package unnamed;

public interface OnCancelListener {
    void onCancel();
}
