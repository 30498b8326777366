// Stand-in for the downloader library's executor supplier (the vendored PRDownloader core, not served by
// Maven Central), written from AppExecutors and ExecutorManager: background, download and main-thread
// executors.
package unnamed;

import java.util.concurrent.Executor;

public interface ExecutorProvider {

    Executor forBackgroundTasks();

    DownloadThreadPool forDownloadTasks();

    Executor forMainThreadTasks();
}
