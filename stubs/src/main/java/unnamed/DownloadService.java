// Stand-in for PRDownloader (the downloader library, not served by Maven Central): downloads a URL into
// dir/fileName over HTTP on a worker thread, with progress, pause (the part file stays), resume (a Range
// request from where it stopped) and cancel (the part file is deleted), on the download pool of the app's
// ExecutorManager; listeners run on its main-thread executor.
// Its settings are DownloadSettings; with the database on, unfinished downloads are recorded (DatabaseHelper) so
// that DatabaseCleaner can delete files left half-downloaded.
package unnamed;

import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Streams each download straight into dirPath/fileName, appending on resume; PRDownloader instead
 * writes to a .temp file beside it and renames that when done, so here a paused or failed download
 * leaves a partial file under the final name.
 */
public final class DownloadService {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();

    private DownloadService() {
    }

    /** Keeps the app's settings: timeouts and user agent of every later download (0/null: the defaults). */
    public static void initialize(android.content.Context context, DownloadConfig downloadConfig) {
        DownloadSettings.getInstance().init(context, downloadConfig);
    }

    private static void post(Runnable runnable) {
        ExecutorManager.getInstance().getExecutorSupplier().forMainThreadTasks().execute(runnable);
    }

    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.stopWith(DownloadRequest.PAUSED);
    }

    public static void resume(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null && request.state == DownloadRequest.PAUSED) request.run();
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request == null) return;
        REQUESTS.remove(downloadId);
        if (request.state == DownloadRequest.RUNNING) {
            request.stopWith(DownloadRequest.CANCELLED);
        } else {
            request.state = DownloadRequest.CANCELLED;
            request.file().delete();
            DownloadSettings.getInstance().getDbHelper().remove(request.file().getPath());
            if (request.cancelListener != null) post(request.cancelListener::onCancel);
        }
    }

    public static final class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    public static final class DownloadRequest {
        static final int IDLE = 0, RUNNING = 1, PAUSED = 2, CANCELLED = 3, DONE = 4;

        private final String url;
        private final String dirPath;
        private final String fileName;
        private int id;
        volatile int state = IDLE;
        private volatile int stopTo = IDLE;
        private OnStartOrResumeListener startListener;
        private Pausable pauseListener;
        private OnCancelListener cancelListener;
        private ProgressCallback progressListener;
        private DownloadCompleteCallback completeCallback;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            this.startListener = listener;
            return this;
        }

        public DownloadRequest setOnPauseListener(Pausable listener) {
            this.pauseListener = listener;
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(ProgressCallback listener) {
            this.progressListener = listener;
            return this;
        }

        /** Starts the download and returns its id (for pause, resume and cancel). */
        public int start(DownloadCompleteCallback callback) {
            this.completeCallback = callback;
            // Ids count up from 1, so starting the same URL and file twice gives two different
            // ids, whereas PRDownloader derives the id from URL, folder and file name and gives
            // the same one.
            this.id = NEXT_ID.getAndIncrement();
            REQUESTS.put(id, this);
            run();
            return id;
        }

        File file() {
            return new File(dirPath, fileName);
        }

        void stopWith(int to) {
            if (state == RUNNING) stopTo = to;
        }

        synchronized void run() {
            state = RUNNING;
            stopTo = IDLE;
            if (startListener != null) post(startListener::onStartOrResume);
            ExecutorManager.getInstance().getExecutorSupplier().forDownloadTasks().execute(this::transfer);
        }

        private void transfer() {
            File file = file();
            HttpURLConnection connection = null;
            try {
                new File(dirPath).mkdirs();
                long done = file.exists() ? file.length() : 0;
                DownloadSettings.getInstance().getDbHelper().touch(file.getPath(), System.currentTimeMillis());
                connection = DownloadSettings.getInstance().getHttpClient().connect(url, done);
                int code = connection.getResponseCode();
                if (code >= 400) {
                    fail(new DownloadError(code, connection.getResponseMessage()));
                    return;
                }
                boolean append = done > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) done = 0;
                long length = connection.getContentLengthLong();
                long total = length < 0 ? -1 : done + length;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (stopTo != IDLE) break;
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total < 0 ? done : total);
                        if (progressListener != null) post(() -> progressListener.onProgress(progress));
                    }
                }
                int to = stopTo;
                if (to == PAUSED) {
                    state = PAUSED;
                    if (pauseListener != null) post(pauseListener::onPause);
                } else if (to == CANCELLED) {
                    state = CANCELLED;
                    file.delete();
                    DownloadSettings.getInstance().getDbHelper().remove(file.getPath());
                    if (cancelListener != null) post(cancelListener::onCancel);
                } else {
                    state = DONE;
                    REQUESTS.remove(id);
                    DownloadSettings.getInstance().getDbHelper().remove(file.getPath());
                    if (completeCallback != null) post(completeCallback::onDownloadComplete);
                }
            } catch (Exception e) {
                fail(new DownloadError(0, String.valueOf(e.getMessage())));
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        private void fail(DownloadError error) {
            state = IDLE;
            REQUESTS.remove(id);
            if (completeCallback != null) post(() -> completeCallback.onError(error));
        }
    }
}
