/*
 * Reports the total and free bytes of external and data storage through StatFs, and formats byte
 * counts as text. External queries first check that storage is mounted and return UNAVAILABLE
 * otherwise; internal queries read the data directory directly.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import com.eltetix.basiclib.utils.CrashUtil;

import java.io.File;

/**
 * 存储容量工具：
 */
public class StorageUtil {
    /**
     * Sentinel returned by the external-size methods when storage is not mounted, or, for the
     * available size, when the query throws.
     */
    public static final int UNAVAILABLE = -1;

    /**
     * 获取外部存储总容量
     *
     * @return 返回外部存储总容量，外部存储不可用时返回 -1
     */
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            // Both operands are long, so the product is computed in long and large volumes do not
            // overflow int.
            return totalBlocks * blockSize;
        } else {
            return UNAVAILABLE;
        }
    }

    /**
     * Unlike the total, any exception here is logged through CrashUtil and turned into
     * UNAVAILABLE.
     */
    public static long getAvailableExternalMemorySize() {
        try {
            long availableBlocks = UNAVAILABLE;
            if (externalMemoryAvailable()) {
                File file = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(file.getPath());
                long blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks() * blockSize;
            }
            return availableBlocks;
        } catch (Exception e) {
            CrashUtil.logError(e);
            return UNAVAILABLE;
        }
    }

    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    public static long getAvailableInternalMemorySize() {
        File file = Environment.getDataDirectory();
        StatFs stat = new StatFs(file.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks() * blockSize;
        return availableBlocks;
    }

    /**
     * Picks bytes, KiB or MiB by size, truncates by integer division, then groups digits with
     * commas. For example, 1536 gives "1KiB"; 5,000,000,000 gives 4768 and then "4,768MiB"; and
     * 512 gives "512" with no unit.
     */
    public static String formatSize(long sizeLong) {
        int divisor;
        String unit;
        if (sizeLong < 1024) {
            divisor = 1;
            unit = null;
        } else if (sizeLong < 1024 * 1024) {
            divisor = 1024;
            unit = "KiB";
        } else {
            divisor = 1024 * 1024;
            unit = "MiB";
        }

        StringBuilder sb = new StringBuilder(Long.toString(sizeLong / divisor));
        for (int i = sb.length() - 3; i > 0; i -= 3) {
            sb.insert(i, ',');
        }
        if (unit != null) {
            sb.append(unit);
        }
        return sb.toString();
    }

    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is reported as unavailable.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
