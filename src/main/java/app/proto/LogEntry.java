package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LogEntry extends GeneratedMessageLite<LogEntry, LogEntryBuilder> implements MessageLiteOrBuilder {
  public static final int DATE_FIELD_NUMBER = 1;
  private String date_ = "";
  public static final int MESSAGE_FIELD_NUMBER = 2;
  private String message_ = "";
  public static final int PUBLIC_KEY_FIELD_NUMBER = 3;
  private String publicKey_ = "";
  public static final int LEVEL_FIELD_NUMBER = 4;
  private int level_;
  private static final LogEntry DEFAULT_INSTANCE;
  private static volatile Parser<LogEntry> PARSER;

  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new LogEntry();
      case NEW_BUILDER:
        return new LogEntryBuilder();
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects = {"date_", "message_", "publicKey_", "level_"};
          return newMessageInfo(
              DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\f", objects
          );
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser localParser;
        if ((localParser = PARSER) == null)
          synchronized (LogEntry.class) {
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
  public static LogEntryBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  static {
    DEFAULT_INSTANCE = new LogEntry();
    GeneratedMessageLite.registerDefaultInstance(LogEntry.class, DEFAULT_INSTANCE);
  }
  public static LogEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  public static void setDate(LogEntry entry, String value) {
    entry.getClass();
    value.getClass();
    entry.date_ = value;
  }
  public static void setMessage(LogEntry entry, String value) {
    entry.getClass();
    value.getClass();
    entry.message_ = value;
  }
  public static void setPublicKey(LogEntry entry, String value) {
    entry.getClass();
    value.getClass();
    entry.publicKey_ = value;
  }
  public static void setLevel(LogEntry entry, LogLevel value) {
    entry.getClass();
    entry.level_ = value.getNumber();
  }
}
