// Part of the PRDownloader stand-in (see DownloadService): deletes, on the app's background executor, the files of downloads
// left unfinished for more than the given days, with their records.
package unnamed;

import java.io.File;

public final class DatabaseCleaner {

    private DatabaseCleaner() {
    }

    public static void cleanUp(int days) {
        ExecutorManager.getInstance().getExecutorSupplier().forBackgroundTasks().execute(() -> {
            DbHelper dbHelper = DownloadSettings.getInstance().getDbHelper();
            for (String path : dbHelper.findUnwanted(days)) {
                new File(path).delete();
                dbHelper.remove(path);
            }
        });
    }
}
