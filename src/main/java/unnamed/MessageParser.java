/*
 * Contract for turning protobuf input into MessageType from a plain stream, a length-delimited
 * stream, a ByteString or a CodedInputStream. Each method looks up extensions in the given
 * registry and reports malformed input as InvalidProtocolBufferException.
 */
package unnamed;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;

/**
 * 定义MessageParser类的API定义，用来识别和还原出protobuf消息
 *
 */
public interface MessageParser<MessageType> {
    MessageType parseFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

    /**
     * Following protobuf's delimited format, a varint length prefix comes before the message
     * bytes.
     */
    MessageType parseDelimitedFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseFrom(ByteString data, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;
}
