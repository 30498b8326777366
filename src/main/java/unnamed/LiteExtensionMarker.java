/*
 * Marker type that adds no members to the extendable lite message-or-builder contract.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface LiteExtensionMarker extends GeneratedMessageLite.ExtendableMessageOrBuilder {}
