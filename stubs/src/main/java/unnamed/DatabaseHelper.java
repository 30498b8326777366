// Part of the PRDownloader stand-in (see DownloadService): the record of unfinished downloads when the
// downloader's database is on, kept in the app's preferences (file path -> last time worked on).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseHelper implements DbHelper {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences store;

    public DatabaseHelper(Context context) {
        store = context.getSharedPreferences("prdownloader", Context.MODE_PRIVATE);
    }

    @Override
    public void touch(String filePath, long timeMillis) {
        store.edit().putLong(filePath, timeMillis).apply();
    }

    @Override
    public void remove(String filePath) {
        store.edit().remove(filePath).apply();
    }

    @Override
    public List<String> findUnwanted(int days) {
        long before = System.currentTimeMillis() - days * DAY_MILLIS;
        List<String> unwanted = new ArrayList<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getValue() instanceof Long && (Long) entry.getValue() < before) {
                unwanted.add(entry.getKey());
            }
        }
        return unwanted;
    }
}
