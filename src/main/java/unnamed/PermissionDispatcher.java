/*
 * Static helpers that start a permission request and pass its result to a PermissionListener.
 * requestPermission hands a copy of the permission list, the callbacks and the listener to
 * PermissionRequest2.beginRequest; dispatchGranted and dispatchDenied return silently when the
 * listener is null.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionDispatcher {

    public static void requestPermission(PermissionCallbacks permissionCallbacks,
                                         Activity activity, PermissionListener permissionListener, List<String> grantPermission) {
        // Copying the list keeps later changes to the caller's list out of the request.
        PermissionRequest2.beginRequest(activity, new ArrayList<>(grantPermission),
                permissionCallbacks, permissionListener);
    }

    public static void dispatchGranted(PermissionCallbacks permissionCallbacks,Activity activity,
                                       List<String> grantPermission, List<String> deniedPermission, boolean isDeniedAlways,
                                       PermissionListener permissionListener) {
        if (permissionListener == null) return;

        // Only grantPermission and isDeniedAlways reach the listener. The activity, callbacks and
        // deniedPermission go unused.
        permissionListener.onGranted(grantPermission, isDeniedAlways);

    }


    public static void dispatchDenied(PermissionCallbacks permissionCallbacks, Activity activity, List<String> grantPermission,
                                      List<String> deniedPermission, boolean isDeniedAlways, PermissionListener permissionListener) {
        if (permissionListener == null) return;
        // Only the denied list and isDeniedAlways reach onDenied; the activity, callbacks and
        // granted list go unused.
        permissionListener.onDenied(deniedPermission, isDeniedAlways);
    }

}
