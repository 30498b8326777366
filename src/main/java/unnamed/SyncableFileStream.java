/*
 * Contract for a file stream that writes byte ranges, flushes and syncs, seeks, resizes and
 * closes; seeking and resizing may also throw IllegalAccessException.
 */
package unnamed;

import java.io.IOException;

public interface SyncableFileStream {
    void write(final byte[] buffer, int byteOffset, int byteCount) throws IOException;

    void flushAndSync() throws IOException;

    void close() throws IOException;

    void seek(final long offset)
            throws IOException, IllegalAccessException;

    void setLength(final long length)
            throws IOException, IllegalAccessException;
}
