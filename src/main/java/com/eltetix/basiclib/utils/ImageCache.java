/*
 * Caches downloaded images as files in the app's internal kjq_image_cache directory, each named
 * from an MD5 of its URL. A caller-chosen group key in SPUtils holds a JSON ImageFileCache with
 * the URL and path last stored for that group. loadItem reuses an existing non-empty file, or else
 * downloads it through FileUtil.normalLoadFile on an IO thread, and records the result under the
 * group. With deleteOld it first removes the group's previous file if the URL changed. load runs
 * one loadItem per map entry and zips the results into a group-to-file map.
 */
package com.eltetix.basiclib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.util.Pair;

import com.eltetix.basiclib.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ImageCache {

    /**
     * Two lowercase hex digits per byte, negative bytes included, so a 16-byte MD5 becomes 32
     * characters; e.g. byte 0x0A gives "0a".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            String hex = String.format("%02x", b);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    private static File getImageFile(Context context, String imageUrl) {
        String fileName = getImageFileName(imageUrl);
        File storageDir = getImageStorageDir(context);
        return new File(storageDir, fileName);
    }

    /**
     * The name is the 32-character hex MD5 plus "new". If MD5 is unavailable it falls back to the
     * decimal String hashCode plus "new".
     */
    private static String getImageFileName(String imageUrl) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(imageUrl.getBytes());
            // 将字节数组转换为十六进制字符串
            String fileName = bytesToHex(hash);
            return fileName + "new";
        } catch (Exception e) {
            return String.valueOf(imageUrl.hashCode()) + "new";
        }
    }

    private static File getImageStorageDir(Context context) {
        File storageDir = new File(context.getFilesDir(), "kjq_image_cache");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir;
    }

    /**
     * A null or empty map emits an empty map at once. Otherwise zip emits one map after every item
     * has emitted, and errors if any item errors. Entries that are not Pairs are skipped.
     */
    public static Observable<Map<String, File>> load(Map<String, String> urls, boolean deleteOld) {
        if (NullChecker.isEmpty(urls)) {
            return Observable.just(new ArrayMap<>());
        }

        List<Observable<?>> allLoadItem = new ArrayList<>();
        for (String key : urls.keySet()) {
            allLoadItem.add(loadItem(key, urls.get(key), deleteOld));
        }
        return Observable.zip(allLoadItem, new Function<Object[], Map<String, File>>() {
            @Override
            public Map<String, File> apply(Object[] objects) throws Exception {
                Map<String, File> result = new ArrayMap<>();
                for (Object o : objects) {
                    if (o instanceof Pair) {
                        result.put((String) ((Pair<?, ?>) o).first, (File) ((Pair<?, ?>) o).second);
                    }
                }
                return result;
            }
        });
    }

    public static class ImageFileCache {
        public final String url;
        public final String filePath;

        public ImageFileCache(String url, String absolutePath) {
            this.url = url;
            this.filePath = absolutePath;
        }
    }

    public static Observable<Pair<String, File>> loadItem(String group, String url) {
        return loadItem(group, url, true);
    }

    /**
     * Gives the path the URL would be cached at, without checking that it exists or downloading
     * it.
     */
    public static File onlyGetFile(String url) {
        return getImageFile(BaseApplication.getInstance(), url);
    }

    public static Observable<Pair<String, File>> loadItem(String group, String url, boolean deleteOld) {
        Context gContext = BaseApplication.getInstance();
        File imageFile = getImageFile(gContext, url);
        try {
            if (deleteOld) {
                String groupInfo = SPUtils.getInstance().getString(group, "");
                if (!TextUtils.isEmpty(groupInfo)) {
                    ImageFileCache cache = GsonUtils.fromJson(groupInfo, ImageFileCache.class);
                    // The old file is deleted only when the stored URL differs, since the same URL
                    // maps to the very file about to be reused.
                    if (cache != null
                            && !Objects.equals(cache.url, url)
                            && !TextUtils.isEmpty(cache.filePath)
                            && new File(cache.filePath).exists()) {
                        new File(cache.filePath).delete();
                    }
                }
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        // A zero-length file counts as missing and is downloaded again. On a hit the group record
        // is refreshed and the Pair is emitted synchronously on the subscriber's thread.
        if (imageFile.exists() && imageFile.length() > 0) {
            SPUtils.getInstance().put(group, GsonUtils.toJson(
                    new ImageFileCache(url, imageFile.getAbsolutePath())
            ));
            return Observable.just(new Pair<>(group, imageFile));
        }
        return FileUtil.normalLoadFile(
                        getImageStorageDir(gContext),
                        group,
                        url,
                        imageFile
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pair -> {
                    SPUtils.getInstance().put(pair.first, GsonUtils.toJson(
                            new ImageFileCache(url, pair.second.getAbsolutePath())
                    ));
                });
    }
}
