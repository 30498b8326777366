package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Declares no members of its own; implementers only take on GeneratedMessageLite.ExtendableMessageOrBuilder.
 */
public interface ExtensionMarker extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
