// Stand-in for XXPermissions' collection helper (the permission library, not served by Maven Central).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
