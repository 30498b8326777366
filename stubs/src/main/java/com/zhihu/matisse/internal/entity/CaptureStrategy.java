// Stand-in for Matisse's CaptureStrategy (the Matisse picker core, not served by Maven Central): where a
// photo taken from the picker is stored. The stand-in picker offers no camera, so it keeps nothing.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
