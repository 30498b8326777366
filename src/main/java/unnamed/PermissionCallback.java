/*
 * Reports the outcome of a permission request: granted or denied.
 */
package unnamed;

public interface PermissionCallback {

    //申请成功
    void onGranted();

    //申请失败
    void onDenied();

}
