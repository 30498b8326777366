// Stand-in for the downloader library's download executor (the vendored PRDownloader core, not served by
// Maven Central), written from AppExecutors: a fixed pool of the given size whose waiting tasks wait in
// the given queue.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool extends ThreadPoolExecutor {

    public DownloadThreadPool(int threadCount, BoundedTaskQueue taskQueue) {
        super(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, taskQueue);
    }
}
