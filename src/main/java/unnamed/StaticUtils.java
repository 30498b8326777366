package unnamed;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated.
 */
public final class StaticUtils {

    /**
     * Clients do not instantiate this class.
     */
    private StaticUtils() {
    }
}
