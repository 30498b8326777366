/*
 * Downloads an image URL in the background and saves it to the gallery, then shows a success or
 * failure toast on the main thread. One shared instance keeps a concurrent set of URLs in
 * progress, so repeated requests for the same URL start only one download until it finishes.
 * FileUtil.normalLoadFile writes into a temp folder under the app files directory. The downloaded
 * file is then saved under a fresh time-based name.
 */
package com.eltetix.basiclib.utils;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RxOnlyDownloadImgHelper {

    /**
     * Used as a concurrent set: each URL maps to itself while its download is in progress.
     */
    private final ConcurrentHashMap<String, String> execMap = new ConcurrentHashMap<>();

    private RxOnlyDownloadImgHelper() {
    }

    private volatile static RxOnlyDownloadImgHelper instance = null;

    /**
     * Built when the singleton is created, so BaseApplication must already be set up by then.
     */
    private final File tempDownloadDir = new File(BaseApplication.getInstance().getFilesDir(),
            "kjqOnlyDownloadImgTempDownload");

    /**
     * Double-checked locking on the volatile field, so one instance is created even with
     * concurrent first calls.
     */
    public static RxOnlyDownloadImgHelper getInstance() {
        if (instance == null) {
            synchronized (RxOnlyDownloadImgHelper.class) {
                if (instance == null) {
                    instance = new RxOnlyDownloadImgHelper();
                }
            }
        }
        return instance;
    }

    public void doInBackground(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // putIfAbsent is atomic: a non-null result means another call already claimed this URL, so
        // this call does nothing.
        if (execMap.putIfAbsent(url, url) != null) {
            return;
        }
        FileUtil.normalLoadFile(tempDownloadDir, "download", url, null)
                .doOnNext(pair -> {
                    File file = pair.second;
                    // A null or missing file is treated as an error, so the failure toast shows.
                    if (file != null && file.exists()) {
                        // Gives names like "<millis>_<hash>"; the hash can be negative, which adds
                        // a minus sign.
                        String nextSaveFileName =
                                System.currentTimeMillis() + "_" + UUID.randomUUID().hashCode();
                        String targetFileName;
                        // Any ".gif" in the lowercased URL, including its query, picks .gif; for
                        // example "a.GIF?x=1" is saved as .gif and "a.png" as .jpg.
                        if (url.toLowerCase().contains(".gif")) {
                            targetFileName = nextSaveFileName + ".gif";
                        } else {
                            targetFileName = nextSaveFileName + ".jpg";
                        }

                        if (!FileUtil.saveImageToGallery(file, targetFileName, true)) {
                            // Throwing inside doOnNext turns into onError, so a failed save runs
                            // the failure branch and clears the URL.
                            throw new IOException("saveImageToGallery failed: " + targetFileName);
                        }
                    } else {
                        throw new IOException("downloaded file missing: " + url);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    KLog.e("dev", "load finish" + url);
                    // Removing the URL lets the same image be saved again later; the error branch
                    // does the same.
                    execMap.remove(url);

                    ToastUtils.showText("保存成功");
                }, (e) -> {
                    execMap.remove(url);
                    KLog.e("dev", "ee" + CrashUtil.getStack(e));

                    ToastUtils.showText("保存失败");
                });
    }
}
