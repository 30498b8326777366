/*
 * Final utility class with a static refreshList taking a listener, a list and an append flag.
 */
package unnamed;

import java.util.List;

public final class ListUtils {
    public static void refreshList(PermissionListener listener, List mList, boolean append) {
    }
}
