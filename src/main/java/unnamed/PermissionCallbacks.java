/*
 * Declares the three callbacks of a runtime permission flow: starting a request for a list of
 * permissions, and reporting which permissions were granted or denied to a PermissionListener.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public interface PermissionCallbacks {

    //权限许可
    void grantedPermissions(Activity activity, List<String> grantedList, List<String> deniedList, boolean isAllGranted, PermissionListener permissionListener);
    //申请权限
    void requestPermissions(Activity activity, PermissionListener permissionListener, List<String> permissionList);
    //拒绝的权限
    void deniedPermissions(Activity activity, List<String> grantedList, List<String> deniedList, boolean permissionNotAskAgain, PermissionListener permissionListener);
}
