/*
 * Adds no members to the extendable lite protobuf message-or-builder interface.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface MessageLiteExtension extends GeneratedMessageLite.ExtendableMessageOrBuilder {

}
