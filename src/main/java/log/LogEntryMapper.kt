/*
 * Keeps a log's date, message and level until an upload, then turns them into a LogEntry stamped
 * with the key of that batch's handshake.
 */
package log

import app.lazy.LogPayload
import app.proto.LogEntry
import app.proto.LogLevel

/**
 * One buffered log, as the library's caller hands it to LogSyncScheduler.enqueue.
 */
class LogEntryMapper(
  private val date: String,
  private val message: String,
  private val level: LogLevel,
) {

  fun toPayload(payload: LogPayload): LogEntry {
    return LogEntry.newBuilder()
      .setDate(date)
      .setMessage(message)
      .setLevel(level)
      .setPublicKey(payload.key)
      .build()
  }
}
