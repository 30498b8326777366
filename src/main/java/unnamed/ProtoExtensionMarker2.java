/*
 * Marker interface adding no members to the protobuf lite extendable message-or-builder contract.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoExtensionMarker2 extends GeneratedMessageLite.ExtendableMessageOrBuilder {

}
