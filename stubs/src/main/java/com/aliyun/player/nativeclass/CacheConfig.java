// Stand-in for the Aliyun player's CacheConfig (not served by Maven Central): the local cache of one player.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
