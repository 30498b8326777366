package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Marker type that adds no members of its own to GeneratedMessageLite.ExtendableMessageOrBuilder.
 */
public interface ProtoExtension extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
