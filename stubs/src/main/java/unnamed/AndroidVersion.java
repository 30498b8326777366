// Stand-in for XXPermissions' AndroidVersion (the permission library, not served by Maven Central): whether the
// device runs at least a given Android version.
package unnamed;

import android.os.Build;

public final class AndroidVersion {
    private AndroidVersion() {
    }

    private static boolean atLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isAndroid4_3() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    public static boolean isAndroid5() {
        return atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isAndroid6() {
        return atLeast(Build.VERSION_CODES.M);
    }

    public static boolean isAndroid8() {
        return atLeast(Build.VERSION_CODES.O);
    }

    public static boolean isAndroid9() {
        return atLeast(Build.VERSION_CODES.P);
    }

    public static boolean isAndroid10() {
        return atLeast(Build.VERSION_CODES.Q);
    }

    public static boolean isAndroid11() {
        return atLeast(Build.VERSION_CODES.R);
    }

    public static boolean isAndroid12() {
        return atLeast(Build.VERSION_CODES.S);
    }
}
