// Part of the PRDownloader stand-in (see DownloadService): the record kept when the downloader's database is
// off: nothing is recorded, so nothing is ever cleaned up.
package unnamed;

import java.util.Collections;
import java.util.List;

public class NoOpDbHelper implements DbHelper {

    @Override
    public void touch(String filePath, long timeMillis) {
    }

    @Override
    public void remove(String filePath) {
    }

    @Override
    public List<String> findUnwanted(int days) {
        return Collections.emptyList();
    }
}
