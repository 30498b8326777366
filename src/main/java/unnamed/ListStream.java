package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A list with chainable filter and map; each step returns a new ListStream and leaves this one as
 * it is.
 */
public class ListStream<T> extends ArrayList<T> {

    public ListStream(Collection<? extends T> items) {
        super(items == null ? new ArrayList<T>() : items);
    }

    public ListStream<T> filter(Predicate<? super T> predicate) {
        ListStream<T> result = new ListStream<>(null);
        for (T item : this) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public <R> ListStream<R> map(Function<? super T, ? extends R> mapper) {
        ListStream<R> result = new ListStream<>(null);
        for (T item : this) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    public ArrayList<T> toArrayList() {
        return new ArrayList<>(this);
    }
}
