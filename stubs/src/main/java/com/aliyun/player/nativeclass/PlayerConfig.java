// Stand-in for the Aliyun player's PlayerConfig (not served by Maven Central): network and buffer settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
}
