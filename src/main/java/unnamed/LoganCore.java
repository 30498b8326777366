/*
 * Writes log lines as encrypted, Base64 text into one file per local day, named by that day's
 * midnight in ms. A single daemon thread runs all file work in submission order: the startup
 * removal of old files, each line's append, flush markers and exports. Because of that one queue,
 * writes never overlap, and an export or flush always comes after the lines queued before it.
 * create checks the config before any of this starts. log formats on the caller's thread, then
 * queues the append.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The log file writer behind LoganLogger. Each day's lines go to a file in the log dir named by
 * the day's start time (ms); each line is AES-encrypted with the configured key and IV and
 * written Base64-encoded. Files older than the retention time are deleted at start, and a day's
 * file stops growing at the configured maximum size. exportLogs zips the files into the cache
 * dir and reports the zip's path.
 */
public class LoganCore {
    private final LoganConfig config;
    private final File logDir;
    /**
     * A single thread keeps file order and stops writes from overlapping. As a daemon, it does not
     * keep the process alive.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "logan-writer");
        thread.setDaemon(true);
        return thread;
    });

    private LoganCore(LoganConfig config) {
        this.config = config;
        this.logDir = new File(config.logDir);
        // Queued before any line, so expired files go before new appends.
        writer.execute(this::deleteExpired);
    }

    public static LoganCore create(LoganConfig config) {
        // An unusable config is reported with the init codes and then thrown, so no instance
        // exists without dirs, key and IV.
        if (!config.isConfigured()) {
            LoganLogger.reportProtocolStatus(LoganConstants.LoganCodes.INIT_LOG_NAME, LoganConstants.LoganCodes.INIT_ERROR_1);
            throw new IllegalArgumentException("log dirs, key and IV must be set");
        }
        return new LoganCore(config);
    }

    public File getLogDir() {
        return logDir;
    }

    public void log(int level, String tag, String msg, Throwable t) {
        long time = System.currentTimeMillis();
        // The timestamp is taken on the caller's thread, so it shows when log was called, not when
        // the line hits disk.
        StringBuilder line = new StringBuilder()
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time)))
                .append(' ').append(levelName(level)).append('/').append(tag).append(": ").append(msg);
        if (t != null) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            line.append('\n').append(trace);
        }
        if (LoganLogger.debug) {
            // Logcat gets only the bare message: no timestamp, level letter or stack trace.
            Log.println(level, tag, msg);
        }
        // The call time is passed along, so a line logged just before midnight goes to that day's
        // file even if it is written after midnight.
        writer.execute(() -> append(time, line.toString()));
    }

    /** Returns once every line logged before it is on disk. */
    public void flush() {
        try {
            // An empty task queued behind every earlier one, and get blocks until it runs. If the
            // wait fails, the error is only logged and the method returns.
            writer.submit(() -> { }).get();
        } catch (Exception e) {
            Log.e("KrLogan", "flush", e);
        }
    }

    public void exportLogs(LogExportCallback callback) {
        writer.execute(() -> {
            // Listing on the writer thread means lines queued before exportLogs are on disk before
            // files are zipped.
            File[] files = logDir.listFiles();
            if (files == null || files.length == 0) {
                if (callback != null) {
                    callback.onFail("no log files");
                }
                return;
            }
            // Files sort by path. Names of day-start ms with the same digit count sort oldest
            // first.
            Arrays.sort(files);
            // The name uses the current ms, so each export makes a new zip rather than overwriting
            // one.
            File zip = new File(config.cacheDir, "logan_" + System.currentTimeMillis() + ".zip");
            zip.getParentFile().mkdirs();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                byte[] buffer = new byte[8192];
                for (File file : files) {
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    out.closeEntry();
                }
            } catch (IOException e) {
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(zip.getAbsolutePath());
            }
        });
    }

    private void append(long time, String line) {
        File file = new File(logDir, String.valueOf(dayStart(time)));
        // The size is checked before writing, so once a day's file reaches the limit its later
        // lines are dropped. The file can go past the limit by the last line written.
        if (file.length() >= config.maxFileSize) {
            return;
        }
        // Created on every append, so the dir comes back if it was removed while running.
        logDir.mkdirs();
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(encrypt(line));
            out.write('\n');
        } catch (Exception e) {
            // Any failure, encryption included, is reported with the write codes, and the line is
            // lost.
            LoganLogger.reportProtocolStatus(LoganConstants.LoganCodes.WRITE_LOG_NAME, LoganConstants.LoganCodes.WRITE_ERROR_1);
        }
    }

    private byte[] encrypt(String line) throws Exception {
        // A new cipher per line with the same key and IV makes each line decrypt on its own.
        // NO_WRAP Base64 contains no newline, so '\n' alone splits records.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(config.encryptKey16, "AES"),
                new IvParameterSpec(config.encryptIV16));
        byte[] encrypted = cipher.doFinal(line.getBytes(StandardCharsets.UTF_8));
        return Base64.encode(encrypted, Base64.NO_WRAP);
    }

    private void deleteExpired() {
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        // For example, a 7-day retention of 604800000 ms removes files whose day start is more
        // than 7 days before today's midnight.
        long oldest = dayStart(System.currentTimeMillis()) - config.retentionDays;
        for (File file : files) {
            try {
                // Names that are not numbers cause NumberFormatException and are left in place.
                if (Long.parseLong(file.getName()) < oldest) {
                    file.delete();
                }
            } catch (NumberFormatException ignored) {
                // not a log file
            }
        }
    }

    private static long dayStart(long time) {
        // The default time zone is used, so a day's file covers local midnight to midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            // ERROR, and any level not listed, is written as E.
            default: return "E";
        }
    }
}
