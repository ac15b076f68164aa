package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LogBatch extends GeneratedMessageLite<LogBatch, LogBatchBuilder> implements MessageLiteOrBuilder {
  public static final int LOGS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<LogEntry> logs_ = emptyProtobufList();
  private static final LogBatch DEFAULT_INSTANCE;
  private static volatile Parser<LogBatch> PARSER;

  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new LogBatch();
      case NEW_BUILDER:
        return new LogBatchBuilder();
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects = {"logs_", LogEntry.class};
          return newMessageInfo(
              DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects
          );
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser localParser;
        if ((localParser = PARSER) == null)
          synchronized (LogBatch.class) {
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
  public static LogBatchBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  static {
    DEFAULT_INSTANCE = new LogBatch();
    GeneratedMessageLite.registerDefaultInstance(LogBatch.class, DEFAULT_INSTANCE);
  }
  public static LogBatch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  public static void addLogs(LogBatch batch, LogEntry value) {
    batch.getClass();
    value.getClass();
    if (!batch.logs_.isModifiable()) {
      batch.logs_ = GeneratedMessageLite.mutableCopy(batch.logs_);
    }
    batch.logs_.add(value);
  }
}
