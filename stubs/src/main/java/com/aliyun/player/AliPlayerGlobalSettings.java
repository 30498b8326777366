// Stand-in for the Aliyun player's global settings (not served by Maven Central): the shared local cache.
package com.aliyun.player;

public class AliPlayerGlobalSettings {
    static volatile boolean localCacheEnabled;
    static volatile String localCacheDir;

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
        AliPlayerGlobalSettings.localCacheEnabled = enable;
        AliPlayerGlobalSettings.localCacheDir = localCacheDir;
    }

    public static void setCacheFileClearConfig(long expireMin, long maxCapacityMB, long freeStorageMB) {
    }
}
