// Stand-in for Huawei HMS base's Objects helper (not served by Maven Central).
package com.huawei.hms.common.internal;

public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
