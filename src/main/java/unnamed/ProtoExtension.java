package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Marker type that adds no members of its own to GeneratedMessageLite.d.
 */
public interface ProtoExtension extends GeneratedMessageLite.d {
}
