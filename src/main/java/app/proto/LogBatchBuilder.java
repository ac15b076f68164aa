package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LogBatchBuilder
    extends GeneratedMessageLite.Builder<LogBatch, LogBatchBuilder> implements MessageLiteOrBuilder {
  public LogBatchBuilder() {
    super(LogBatch.getDefaultInstance());
  }

  /**
   * Returns this builder, so calls can be chained; a null entry throws NullPointerException.
   */
  public final LogBatchBuilder addLogs(LogEntry value) {
    copyOnWrite();
    LogBatch.addLogs(instance, value);
    return this;
  }
}
