/*
 * A protobuf-lite extension lookup table keyed by the pair of a message's default instance and a
 * field number. Extensions are stored with add and found with findLiteExtensionByNumber. The
 * shared empty registry sits on an immutable empty map, so calling add on it throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public class ExtensionRegistry {

    private static volatile boolean initialized = false;

    private static final ExtensionRegistry EMPTY_REGISTRY =
            new ExtensionRegistry(true);

    private final Map<ExtensionKey, GeneratedMessageLite.GeneratedExtension<?, ?>>
            extensionsByKey;

    public ExtensionRegistry() {
        this.extensionsByKey =
                new HashMap<ExtensionKey, GeneratedMessageLite.GeneratedExtension<?, ?>>();
    }


    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY_REGISTRY;
    }

    public static ExtensionRegistry newInstance() {
        return new ExtensionRegistry();
    }
    public final void add(final GeneratedMessageLite.GeneratedExtension<?, ?> extension) {
        // The key is built from the extension's own containing-type default instance and number.
        // This is the pair a lookup must match.
        extensionsByKey.put(new ExtensionKey(extension.getContainingTypeDefaultInstance(),
                extension.getNumber()), extension);
    }



    public <ContainingType extends MessageLite> GeneratedMessageLite.GeneratedExtension<ContainingType, ?>
    findLiteExtensionByNumber(final ContainingType
                                      containingTypeDefaultInstance, final int fieldNumber) {
        // Returns null when no extension was added for this pair.
        return (GeneratedMessageLite.GeneratedExtension<ContainingType, ?>) extensionsByKey.get(
                new ExtensionKey(containingTypeDefaultInstance, fieldNumber));
    }

    /**
     * The argument only selects this constructor. The map is always the immutable empty one.
     */
    private ExtensionRegistry(final boolean empty) {
        extensionsByKey = Collections.emptyMap();
    }

    /** A (Message, fieldNumber) pair. */
    public static final class ExtensionKey {
        private final Object containingType;
        private final int number;

        public ExtensionKey(Object containingType,
                     int number) {
            this.containingType = containingType;
            this.number = number;
        }


        @Override
        public boolean equals(Object _that) {
            if (!(_that instanceof ExtensionKey)) {
                return false;
            }
            final ExtensionKey that = (ExtensionKey) _that;
            // The containing type is compared by identity, so a lookup must pass the very same
            // default-instance object used in add.
            return containingType == that.containingType &&
                    number == that.number;
        }

        @Override
        public int hashCode() {
            // The identity hash is multiplied by 65535 and the field number is added, which
            // matches the identity-based equals.
            return System.identityHashCode(containingType) * ((1 << 16) - 1) +
                    number;
        }
    }
}
