// Part of the PRDownloader stand-in (see DownloadService): deletes, on a worker thread, the files of downloads
// left unfinished for more than the given days, with their records.
package unnamed;

import java.io.File;

public final class DatabaseCleaner {

    private DatabaseCleaner() {
    }

    public static void cleanUp(int days) {
        new Thread(() -> {
            DbHelper dbHelper = DownloadSettings.getInstance().getDbHelper();
            for (String path : dbHelper.findUnwanted(days)) {
                new File(path).delete();
                dbHelper.remove(path);
            }
        }, "download-cleanup").start();
    }
}
