// Stand-in for the Aliyun player's CacheConfig (not served by Maven Central): the local cache of one player.
package com.aliyun.player.nativeclass;

public class CacheConfig {
}
