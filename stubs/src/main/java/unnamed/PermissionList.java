// Stand-in for XXPermissions' permission names (the permission library, not served by Maven Central): the
// permission groups the app's PermissionUtils reads.
package unnamed;

public final class PermissionList {
    private PermissionList() {
    }

    public static final class PermissionGroup {
        /** The shared-storage permissions, granted together before Android 11's all-files access. */
        public static final String[] STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};

        private PermissionGroup() {
        }
    }
}
