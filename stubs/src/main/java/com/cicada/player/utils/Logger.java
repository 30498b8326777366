// Stand-in for the Aliyun player's log switch (com.cicada.player.utils.Logger, not served by Maven Central).
package com.cicada.player.utils;

import android.content.Context;

public class Logger {
    public enum LogLevel { AF_LOG_LEVEL_NONE, AF_LOG_LEVEL_ERROR, AF_LOG_LEVEL_WARNING, AF_LOG_LEVEL_INFO, AF_LOG_LEVEL_DEBUG }

    private static final Logger INSTANCE = new Logger();
    private boolean consoleLog;
    private LogLevel level = LogLevel.AF_LOG_LEVEL_INFO;

    public static Logger getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only stored here, unlike the real Logger, which then prints player logs.
     */
    public void enableConsoleLog(boolean enable) {
        consoleLog = enable;
    }

    public void setLogLevel(LogLevel level) {
        this.level = level;
    }
}
