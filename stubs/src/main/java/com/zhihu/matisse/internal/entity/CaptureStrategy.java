// Stand-in for Matisse's CaptureStrategy (the Matisse picker core, not served by Maven Central): where a
// photo taken from the picker's camera cell is stored (the public Pictures folder or the app's own) and the
// FileProvider authority its Uri is given under.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
