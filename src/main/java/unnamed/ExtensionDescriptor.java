/*
 * Marker interface adding no members to protobuf-lite's ExtendableMessageOrBuilder contract.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ExtensionDescriptor extends GeneratedMessageLite.ExtendableMessageOrBuilder {}
