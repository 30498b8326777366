package unnamed;

/**
 * An interface that can accept or deny the given type as the parameter.
 *
 * @param <T> The type of the filterable parameter.
 *
 */
public interface ItemFilter<T> {

    /**
     * Decides whether the parameter is going to be retained or filtered out.
     *
     * @param t The parameter to accept or deny.
     * @return {@code true} if accepted, {@code false} otherwise.
     */
    boolean filter(T t);
}
