package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Marker type that adds no members to GeneratedMessageLite.ExtendableMessageOrBuilder.
 */
public interface ProtoExtensionMarker extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
