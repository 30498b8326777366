package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;

/**
 * Protobuf message contract: getSerializedSize gives the byte count writeTo writes, and toBuilder
 * starts from this message's values.
 */
public interface ProtoMessage extends ly5 {
    ProtoMessage.ProtoMessageBuilder newBuilderForType();

    ProtoMessage.ProtoMessageBuilder toBuilder();

    my5<? extends ProtoMessage> getParserForType();

    int getSerializedSize();

    void writeTo(CodedOutputStream output) throws IOException;

    interface ProtoMessageBuilder extends Cloneable, ly5 {

        ProtoMessage build();

        ProtoMessage.ProtoMessageBuilder mergeFrom(by5 input, cy5 extensionRegistry) throws IOException;
    }
}
