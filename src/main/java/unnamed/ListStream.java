package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * A list with filter/map that each give a new list, for short chains over beans
 * (new ListStream<>(beans).filter(...).map(...)). A null source gives an empty list.
 */
public class ListStream<T> extends ArrayList<T> {

    public ListStream() {
        super();
    }

    public ListStream(Collection<? extends T> source) {
        super(source == null ? new ArrayList<T>() : source);
    }

    /**
     * The items the predicate answers true for.
     */
    public ListStream<T> filter(Function1<? super T, Boolean> predicate) {
        ListStream<T> result = new ListStream<>();
        for (T item : this) {
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                result.add(item);
            }
        }
        return result;
    }

    public <R> ListStream<R> map(Function1<? super T, ? extends R> mapper) {
        ListStream<R> result = new ListStream<>();
        for (T item : this) {
            result.add(mapper.invoke(item));
        }
        return result;
    }

    public ArrayList<T> toArrayList() {
        return new ArrayList<>(this);
    }
}
