/*
 * Downloads images into a kjqDownload folder under the app files directory. Results fan out
 * through one shared PublishSubject, and each getImage caller filters out the pairs that carry its
 * own id. A concurrent map keyed by id keeps at most one download in flight per id. A second
 * request while one is running starts nothing and just waits on the shared stream.
 */
package com.eltetix.basiclib.utils;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.eltetix.basiclib.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

  public static final String TAG = "KJQ—K—DdHr—TAG";

  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance.
   */
  private volatile static DownloadHelper instance;

  public static DownloadHelper getInstance() {
    if (instance == null) {
      synchronized (DownloadHelper.class) {
        if (instance == null) {
          instance = new DownloadHelper();
        }
      }
    }
    return instance;
  }

  private final File rootDataDir;
  private final PublishSubject<Pair<String, File>> publishSubject;


  private final ConcurrentHashMap<String, String> downloadTask;

  private DownloadHelper() {
    rootDataDir = new File(BaseApplication.getInstance().getFilesDir(), "kjqDownload");
    publishSubject = PublishSubject.create();
    downloadTask = new ConcurrentHashMap<>();
  }


  private void realGetNetImg(String id, String downloadUrl) {
    if (TextUtils.isEmpty(id)) {
      return;
    }
    // putIfAbsent is atomic, so two threads racing on one id start only one download.
    if (downloadTask.putIfAbsent(id, id) != null) {
      return;
    }
    FileUtil.normalLoadFile(
            rootDataDir,
            id,
            downloadUrl,
            null
    ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {
              downloadTask.remove(id);
            }).subscribe(
                    res -> {
                      downloadTask.remove(id);
                      publishSubject.onNext(res);
                    },
                    e -> {
                      KLog.e("lsy", CrashUtil.getStack(e));
                      downloadTask.remove(id);
                      // Failures still emit a pair with a null file, so waiting subscribers learn
                      // that this id failed.
                      publishSubject.onNext(new Pair<>(id, null));
                    }
            );
  }

  /**
   * 获取网络图片服务
   *
   * @param id          对应图片id
   * @param downloadUrl 下载地址
   */
  public Observable<Pair<String, File>> getImage(String id, String downloadUrl) {
    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(downloadUrl)) {
      return Observable.just(new Pair<>(id, null));
    } else {
      realGetNetImg(id, downloadUrl);
    }
    // The filtered stream does not complete and emits every later result for this id. Pairs
    // emitted before the caller subscribes are not replayed.
    return publishSubject.filter(
            e -> {
              return e != null && !TextUtils.isEmpty(e.first) && Objects.equals(e.first, id);
            }
    );
  }
}
