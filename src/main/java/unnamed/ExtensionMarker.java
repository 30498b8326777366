package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Declares no members of its own; implementers only take on GeneratedMessageLite.d.
 */
public interface ExtensionMarker extends GeneratedMessageLite.d {
}
