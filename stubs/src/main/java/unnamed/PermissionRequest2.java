// Stand-in for XXPermissions' request fragment (the permission library, not served by Maven Central): no system
// prompt is shown; the request is answered at once from the permissions the app already holds, through the
// app's PermissionCallbacks (granted first, then denied, as the library reports them).
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest2 {
    private PermissionRequest2() {
    }

    public static void beginRequest(Activity activity, ArrayList<String> permissions,
                                    PermissionCallbacks callbacks, PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (PermissionUtils2.isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callbacks.grantedPermissions(activity, granted, denied, denied.isEmpty(), listener);
        }
        if (!denied.isEmpty()) {
            callbacks.deniedPermissions(activity, granted, denied, false, listener);
        }
    }
}
