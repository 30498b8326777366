package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Opens SharedPreferences files on a background thread, so the analytics storage can be built
 * without blocking on disk; readers wait on the returned future.
 */
public class PreferenceLoader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<SharedPreferences> loadPreferences(final Context context, final String name) {
        return executor.submit(() -> context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
