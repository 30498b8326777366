/*
 * Starts, pauses, resumes and cancels downloads through DownloadService and republishes every
 * state change on a per-game BehaviorSubject. Each event is a Pair of the download URL and a
 * DownloadBean whose numeric code is fixed by the callback that sent it, so late subscribers still
 * see the latest state. Error counts per game are kept across tasks and cleared on cancel,
 * completion or early progress. A finished download is handed to installApk, which opens the
 * platform installer from the top activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.FileProvider;

import com.downloader.Progress;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.entity.DownloadBean;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;

import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理类,下载状态分发，下载重试次数统计
 */
public class DownloadManager {

    /**
     * Volatile so the double-checked lazy init in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadManager instance = null;

    /**
     * Although named by task, it is keyed by game id; each onError increments the entry, and
     * cancel, completion or progress with a count of 2 or less remove it.
     */
    private final ConcurrentHashMap<Integer, Integer> retryCountsByTaskId = new ConcurrentHashMap<>();

    /**
     * A plain HashMap; every access goes through the synchronized getPairPublishSubject.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, BehaviorSubject<Pair<String, DownloadBean>>> pairSubjectsByGameId = new HashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void cancel(int downloaderId) {
        DownloadService.cancel(downloaderId);
    }

    public void pause(int downloaderId) {
        DownloadService.pause(downloaderId);
    }

    /**
     * Emits code 0 at once so subscribers update before the start-or-resume callback fires.
     */
    public void resume(int downloaderId, int gameId, String url) {
        DownloadService.resume(downloaderId);
        getPairPublishSubject(gameId).onNext(new Pair<>(url,
                new DownloadBean(downloaderId, 0)));
    }

    /**
     * Creates and stores a subject on first request for a game, so publishers and subscribers for
     * one game id always share the same instance.
     */
    public synchronized BehaviorSubject<Pair<String, DownloadBean>> getPairPublishSubject(int gameId) {
        BehaviorSubject<Pair<String, DownloadBean>> downloadBehaviorSubject = pairSubjectsByGameId.get(gameId);
        if (downloadBehaviorSubject == null) {
            downloadBehaviorSubject = BehaviorSubject.create();
            pairSubjectsByGameId.put(gameId, downloadBehaviorSubject);
        }
        return downloadBehaviorSubject;
    }

    /**
     * 执行下载任务
     *
     * @return downloaderId
     */
    public int startTask(int gameId, String downUrl, String apkSaveDir, String apkName) {

        // Arrays let the callbacks update and read values that a lambda could not reassign; -1
        // lets the first report, even 0%, pass the duplicate filter.
        final int[] percent = {-1};
        // The id is known only after start returns, so a callback firing earlier publishes id 0.
        final int[] downloadId = {0};

        //下载的各个状态都通过 getPairPublishSubject(gameId) 发送
        final int downloaderId = DownloadService.download(downUrl, apkSaveDir, apkName)
                .build().setOnStartOrResumeListener(() -> {
                    KLog.e("lsy", "onStartOrResume");
                    getPairPublishSubject(gameId).onNext(new Pair<>(downUrl, new DownloadBean(downloadId[0], 0)));
                }).setOnPauseListener(() -> {
                    KLog.e("lsy", "onPause");
                    getPairPublishSubject(gameId).onNext(new Pair<>(downUrl, new DownloadBean(downloadId[0], 1)));
                }).setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        KLog.e("lsy", "onCancel");
                        retryCountsByTaskId.remove(gameId);
                        getPairPublishSubject(gameId).onNext(new Pair<>(downUrl, new DownloadBean(downloadId[0], 2)));
                    }
                })
                .setOnProgressListener(new ProgressCallback() {
                    @Override
                    public void onProgress(Progress progress) {
                        // An unknown or zero total would make the percentage meaningless or divide
                        // by zero.
                        if (progress.totalBytes <= 0) {
                            return;
                        }
                        // Whole percent truncated, e.g. 512 of 2048 bytes gives 25; repeated 25s
                        // are dropped below.
                        int progressPercent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                        //这里过滤掉重复的进度,不需要回调
                        if (progressPercent == percent[0]) {
                            return;
                        }
                        //记录当前百分比
                        percent[0] = progressPercent;
                        KLog.e("lsy", "onProgress  " + percent[0]);
                        getPairPublishSubject(gameId).onNext(new Pair<>(downUrl, new DownloadBean(downloadId[0], 3, progress.currentBytes, progress.totalBytes)));
                        // After more than two errors the count is kept even while progress
                        // resumes; otherwise any progress resets it.
                        Integer retryCount = retryCountsByTaskId.get(gameId);
                        if (retryCount != null && retryCount > 2) {
                            return;
                        }
                        retryCountsByTaskId.remove(gameId);
                    }
                })
                .start(new DownloadCompleteCallback() {
                    @Override
                    public void onDownloadComplete() {
                        KLog.e("lsy", "onDownloadComplete: ");
                        retryCountsByTaskId.remove(gameId);
                        // The 500 ms delay is posted on a Handler bound to the looper of the
                        // thread running this callback.
                        new Handler().postDelayed(() -> DownloadManager.getInstance().installApk(new File(apkSaveDir, apkName)), 500);
                        getPairPublishSubject(gameId).onNext(new Pair<>(downUrl, new DownloadBean(downloadId[0], 5)));
                    }

                    @Override
                    public void onError(DownloadError error) {
                        KLog.e("lsy", "onError: " + GsonUtils.toJson(error));
                        // First error stores 1, the next 2, and so on; the count travels in the
                        // code-6 bean with the error as JSON.
                        Integer retryCount = retryCountsByTaskId.get(gameId);
                        retryCount = retryCount == null ? 1 : retryCount + 1;
                        retryCountsByTaskId.put(gameId, retryCount);
                        getPairPublishSubject(gameId).onNext(new Pair<>(downUrl, new DownloadBean(downloadId[0], 6, GsonUtils.toJson(error), retryCount)));
                    }
                });
        KLog.e("lsy", "dowload Id " + downloaderId);
        // Filled in here so later callbacks publish the real downloader id.
        downloadId[0] = downloaderId;

        return downloaderId;
    }

    /**
     * 安装 apk
     *
     * @param install 打开安装应用的文件
     */
    public void installApk(File install) {
        try {
            // Missing or null files are silently ignored.
            if (install != null && install.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //android 7.0以上通过 FileProvider 提供安装包
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // setFlags replaces any flags, so this branch carries only the read grant for
                    // the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus ".apkprovider" and must match a
                    // FileProvider declared by the app.
                    Uri apkUri = FileProvider.getUriForFile(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName() + ".apkprovider", install);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    Log.e("demo_sdk", apkUri.getPath());
                    Log.e("demo_sdk", install.getAbsolutePath());
                } else {
                    // A file URI needs no grant on these versions; only the new-task flag is set.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(install), "application/vnd.android.package-archive");
                }
                // Without a top activity nothing is launched.
                Activity topActivity = AppManager.getAppManager().getTopActivity();
                if (topActivity != null) {
                    topActivity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a URI outside the provider's paths, is logged instead of
            // thrown.
            CrashUtil.logError(e);
        }
    }
}
