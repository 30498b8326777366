/*
 * Has no members, and its private constructor stops anyone making an instance.
 */
package unnamed;

final public class Utils {
    private Utils() {
    }
}
