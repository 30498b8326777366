/*
 * Writer that sends text to the debug log one line at a time under a fixed tag, buffering
 * characters until a newline.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    private final String tag;
    private StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    /**
     * An empty buffer is skipped, so blank lines produce no log entry.
     */
    private void flushBuilder() {
        if (buffer.length() > 0) {
            Log.d(this.tag, buffer.toString());

            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void close() {
        flushBuilder();
    }

    @Override
    public void flush() {
        flushBuilder();
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char c = chars[offset + i];
            // The newline ends the line but is not logged: "ab\ncd" logs ab at once and holds cd
            // until flush or close.
            if (c == '\n') {
                flushBuilder();
            } else {
                buffer.append(c);
            }
        }
    }
}
