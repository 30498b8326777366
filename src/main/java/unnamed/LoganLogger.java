/*
 * Exposes static logging calls that all forward to one LoganCore built by init, so init must run
 * before any log, flush or export call. Until then each call writes an error to the Android log
 * and returns; exportLogs also reports the failure to its callback. A separately registered
 * listener receives protocol status messages. getAllFilesInfo lists the files in the core's log
 * directory, keyed by formatted date.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoganLogger {


    private static final String TAG = "KrLogan";
    /**
     * Null until init runs, and replaced outright by each later init call.
     */
    private static LoganCore core;

    public static boolean debug = false;

    private LoganLogger() {
    }

    private static ProtocolStatusListener protocolStatusListener;

    public static void setOnLoganProtocolStatus(ProtocolStatusListener l) {
        protocolStatusListener = l;
    }

    /**
     * Forwards only when a listener is registered; otherwise the status is dropped.
     */
    public static void reportProtocolStatus(String msg, int errorCode) {
        if (protocolStatusListener != null) {
            protocolStatusListener.loganProtocolStatus(msg, errorCode);
        }
    }

    public static void setDebug(boolean debug) {
        LoganLogger.debug = debug;
    }


    public static void init(LoganConfig c) {
        core = LoganCore.create(c);
    }

    public static void d(String tag,String msg){
        if (core == null) {
            Log.e(TAG, "Please initialize KrLogan first");
            return;
        }
        core.log(Log.DEBUG,tag, msg, null);
    }

    public static void v(String tag,String msg){
        if (core == null) {
            Log.e(TAG, "Please initialize KrLogan first");
            return;
        }
        core.log(Log.VERBOSE,tag, msg, null);
    }

    public static void i(String tag,String msg){
        if (core == null) {
            Log.e(TAG, "Please initialize KrLogan first");
            return;
        }
        core.log(Log.INFO,tag, msg, null);
    }

    public static void w(String tag,String msg){
        if (core == null) {
            Log.e(TAG, "Please initialize KrLogan first");
            return;
        }
        core.log(Log.WARN,tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t){
        if (core == null) {
            Log.e(TAG, "Please initialize KrLogan first");
            return;
        }
        core.log(Log.ERROR,tag, msg, t);
    }
    public static void e(String tag,String msg){
        e(tag,msg,null);
    }

    public static void flush() {
        if (core == null) {
            Log.e(TAG, "Please initialize KrLogan first");
            return;
        }
        core.flush();
    }


    public static void exportLogs(final LogExportCallback callback) {

        if (core == null) {
            Log.e(TAG, "Please initialize KrLogan first");
            if (callback != null) {
                callback.onFail("Please initialize KrLogan first");
            }
            return;
        }
        core.exportLogs(callback);

    }

    /**
     * 查看全部日志文件信息
     */
    public static Map<String, Long> getAllFilesInfo() {
        if (core == null) {
            Log.e(TAG, "Please initialize KrLogan first");
            return new HashMap<>();
        }

        Map<String, Long> info = new HashMap<>();
        File cacheFile = core.getLogDir();
        // A missing directory or a failed listing returns null, unlike the empty map returned
        // before init, so callers must handle both results.
        if (!cacheFile.exists()) {
            return null;
        }

        File[] files = cacheFile.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            try {
                // Only files whose names parse as a long are counted, each mapped from its
                // formatted date string to its size in bytes. If two files format to the same date
                // string, only the one iterated later is kept.
                info.put(LogFileDateFormatter.getDateStr(Long.parseLong(file.getName())), file.length());
            } catch (NumberFormatException e) {
                // Not a log file, go to the next file
            }
        }

        return info;
    }
}
