// Stand-in for PRDownloader's OnProgressListener (the downloader library, not served by Maven Central):
// told the bytes done of the bytes in all, on the main thread.
package unnamed;

import com.downloader.Progress;

public interface ProgressCallback {
    void onProgress(Progress progress);
}
