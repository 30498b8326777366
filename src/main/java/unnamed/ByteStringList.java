package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.protobuf.ProtocolStringList;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;

/**
 * A list of string elements that can also hold byte strings.
 */
public interface ByteStringList extends ProtocolStringList {

    /**
     * Adds a byte string element.
     */
    void add(ByteString element);

    /**
     * Returns the element at the given position as a byte string.
     */
    ByteString getByteString(int index);

    /**
     * Returns the underlying elements of this list.
     */
    List<?> getUnderlyingElements();

    /**
     * Returns an unmodifiable view of this list.
     */
    ByteStringList getUnmodifiableView();
}
