package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Read access to an extendable lite protobuf message.
 */
public interface LiteMessageExtension extends GeneratedMessageLite.ExtendableMessageOrBuilder {}
