package unnamed;

import android.content.Context;

import com.eltetix.basiclib.utils.BaseUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache on disk: the internal cache dir and, when mounted, the external one. The settings
 * screen shows its size and clears it; login and logout clear the files but keep the directories.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        clear(context, true);
    }

    /** Deletes the cached files but leaves the cache directories (and their subdirectories) in place. */
    public static void clearAllCacheNoCacheDir(Context context) {
        clear(context, false);
    }

    private static void clear(Context context, boolean deleteDirs) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            BaseUtil.deleteDirs(cacheDir.getAbsolutePath(), deleteDirs);
        }
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            BaseUtil.deleteDirs(externalCacheDir.getAbsolutePath(), deleteDirs);
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 0 bytes gives "0M" as the cleared label does; for example 1,572,864 bytes give "1.50M". */
    private static String getFormatSize(long size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0M";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
