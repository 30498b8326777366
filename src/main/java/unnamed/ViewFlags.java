/*
 * Holds power-of-two int flags (2^0, 2^10, 2^20 and 2^30) and an annotation whose retention is
 * SOURCE, so it is dropped after compiling.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ViewFlags {
    public static final int FLAG_GIGA = 1073741824;
    public static final int FLAG_KILO = 1024;
    public static final int FLAG_MEGA = 1048576;
    public static final int FLAG_ONE = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetained {
    }
}
