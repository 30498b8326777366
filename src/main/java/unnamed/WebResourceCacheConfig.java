package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where WebResourceCacheManager keeps the web resources it caches: a folder in the app's cache
 * directory.
 */
public class WebResourceCacheConfig {

    public static class Builder {
        public final Context context;
        public final File cacheDir;

        public Builder(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            this.cacheDir = new File(this.context.getCacheDir(), "web_resource_cache");
        }
    }
}
