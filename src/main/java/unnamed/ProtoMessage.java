/*
 * Declares a message contract over the protobuf runtime types bundled with Kotlin reflection. A
 * message reports its serialized size, writes itself to a CodedOutputStream, exposes its parser
 * and converts to a builder. The nested builder merges fields read from a CodedInputStream with an
 * extension registry, returns itself for chaining, and builds a message.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public interface ProtoMessage extends MessageLiteOrBuilder {
    ProtoMessage.ProtoMessageBuilder newBuilderForType();

    ProtoMessage.ProtoMessageBuilder toBuilder();

    Parser<? extends ProtoMessage> getParserForType();

    int getSerializedSize();

    void writeTo(CodedOutputStream output) throws IOException;

    interface ProtoMessageBuilder extends Cloneable, MessageLiteOrBuilder {

        ProtoMessage build();

        ProtoMessage.ProtoMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
    }
}
