package unnamed;

/**
 * The second parent of ExtendedContract; nothing calls a member through it, so it declares none.
 */
public interface BaseContract {
}
