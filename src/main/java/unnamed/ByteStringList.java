package unnamed;

import java.util.List;

/**
 * A list of string elements that can also hold byte strings.
 */
public interface ByteStringList extends StringCollectionBase {

    /**
     * Adds a byte string element.
     */
    void add(ByteString2 element);

    /**
     * Returns the element at the given position as a byte string.
     */
    ByteString2 getByteString(int index);

    /**
     * Returns the underlying elements of this list.
     */
    List<?> getUnderlyingElements();

    /**
     * Returns an unmodifiable view of this list.
     */
    ByteStringList getUnmodifiableView();
}
