// Stand-in for XXPermissions' OnPermissionCallback (the permission library, not served by Maven Central):
// the permissions granted (all = every one asked for) or denied (never = denied for good).
package unnamed;

import java.util.List;

public interface PermissionListener {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
