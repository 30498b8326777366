package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Marker type that adds no members to GeneratedMessageLite.d.
 */
public interface ProtoExtensionMarker extends GeneratedMessageLite.d {
}
