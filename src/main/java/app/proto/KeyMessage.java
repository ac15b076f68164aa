package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class KeyMessage extends GeneratedMessageLite<KeyMessage, KeyMessageBuilder> implements MessageLiteOrBuilder {
  public static final int KEY_FIELD_NUMBER = 1;
  private String key_ = "";
  private static final KeyMessage DEFAULT_INSTANCE;
  private static volatile Parser<KeyMessage> PARSER;
  public static KeyMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public final String getKey() {
    return this.key_;
  }

  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new KeyMessage();
      case NEW_BUILDER:
        return new KeyMessageBuilder();
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects = {"key_"};
          return newMessageInfo(
              DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", objects
          );
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser localParser;
        if ((localParser = PARSER) == null)
          synchronized (KeyMessage.class) {
            if ((localParser = PARSER) == null)
              PARSER = localParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          }
        return localParser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte)1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }
  static {
    DEFAULT_INSTANCE = new KeyMessage();
    GeneratedMessageLite.registerDefaultInstance(KeyMessage.class, DEFAULT_INSTANCE);
  }
  public static KeyMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
