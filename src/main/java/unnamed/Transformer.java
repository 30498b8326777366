/*
 * Generic one-method conversion from a value of type T to type V.
 */
package unnamed;

public interface Transformer<T, V> {
    V transform(T value);
}
