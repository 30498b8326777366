// Stand-in for XXPermissions (the permission library, not served by Maven Central): checks permissions and
// answers a request from the permissions the app already holds (no system prompt is shown).
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the asked permissions into granted and denied by checkSelfPermission alone; unlike
 * XXPermissions, no prompt is shown and onDenied's never flag is always false.
 */
public final class PermissionUtils2 {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private PermissionUtils2(Context context) {
        this.context = context;
    }

    public static PermissionUtils2 with(Context context) {
        return new PermissionUtils2(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionUtils2 permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) listener.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) listener.onDenied(denied, false);
    }
}
