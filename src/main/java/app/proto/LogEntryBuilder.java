/*
 * Chained builder for LogEntry: each setter calls copyOnWrite first, so the shared default
 * instance is never changed, then writes through LogEntry's static setter.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LogEntryBuilder
    extends GeneratedMessageLite.Builder<LogEntry, LogEntryBuilder> implements MessageLiteOrBuilder {
  public LogEntryBuilder() {
    super(LogEntry.getDefaultInstance());
  }

  public final LogEntryBuilder setDate(String date) {
    copyOnWrite();
    LogEntry.setDate(instance, date);
    return this;
  }

  public final LogEntryBuilder setMessage(String message) {
    copyOnWrite();
    LogEntry.setMessage(instance, message);
    return this;
  }

  public final LogEntryBuilder setPublicKey(String publicKey) {
    copyOnWrite();
    LogEntry.setPublicKey(instance, publicKey);
    return this;
  }

  public final LogEntryBuilder setLevel(LogLevel level) {
    copyOnWrite();
    // Stores level.getNumber(), so UNRECOGNIZED throws IllegalArgumentException; null strings in
    // the other setters throw NullPointerException.
    LogEntry.setLevel(instance, level);
    return this;
  }
}
