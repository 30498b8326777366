package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Settings of {@link WebResourceCacheManager}: where the static resources of H5 pages are kept on disk.
 */
public class WebResourceCacheConfig {

    private final File cacheDir;

    private WebResourceCacheConfig(Builder builder) {
        cacheDir = new File(builder.context.getCacheDir(), "web_resource_cache");
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public WebResourceCacheConfig build() {
            return new WebResourceCacheConfig(this);
        }
    }
}
