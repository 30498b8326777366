// Stand-in for the Aliyun player's InfoCode (not served by Maven Central): kinds of playback info.
package com.aliyun.player.bean;

public enum InfoCode { Unknown, LoopingStart, BufferedPosition, CurrentPosition, AutoPlayStart }
