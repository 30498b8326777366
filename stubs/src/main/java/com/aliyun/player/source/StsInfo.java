// Stand-in for the Aliyun player's StsInfo (not served by Maven Central): temporary STS credentials.
package com.aliyun.player.source;

public class StsInfo {
}
