// Part of the PRDownloader stand-in (see DownloadService): the record of the downloads not yet finished (their
// files, by when they were last worked on), so that files left half-downloaded can be cleaned up later.
package unnamed;

import java.util.List;

public interface DbHelper {

    /** A download into this file has started or resumed now. */
    void touch(String filePath, long timeMillis);

    /** The download into this file has completed or was cancelled. */
    void remove(String filePath);

    /** The files of downloads not worked on for more than this many days. */
    List<String> findUnwanted(int days);
}
