/*
 * Wraps the download service to fetch a URL into path/fileName. It logs progress and calls the
 * given callback when the download completes.
 */
package com.eltetix.hotfix.call;

import com.downloader.Progress;
import com.eltetix.basiclib.utils.KLog;

import kotlin.jvm.functions.Function0;
import unnamed.DownloadCompleteCallback;
import unnamed.DownloadError;
import unnamed.DownloadService;
import unnamed.ProgressCallback;
import kotlin.Unit;

public class PatchCall {
    public static final String TAG = "--Patch--";

    public static void download(String url, String path, String fileName, Function0<Unit> complete) {
        DownloadService.download(url, path, fileName).build().setOnProgressListener(new ProgressCallback() {
            @Override
            public void onProgress(Progress progress) {
                KLog.e("lsy", TAG + "down progress " + progress);
            }
        }).start(new DownloadCompleteCallback() {
            @Override
            public void onDownloadComplete() {
                KLog.e("lsy", TAG + "down onDownloadComplete " );
                // The callback is optional; with null only the log line runs.
                if (complete != null) {
                    complete.invoke();
                }
            }

            // Nothing runs on error, so complete fires only after a successful download, and the
            // caller gets no failure signal.
            @Override
            public void onError(DownloadError error) {
            }
        });
    }
}
