/*
 * Pins the generated LogEntry encoding to hand-built bytes and checks three more things against
 * them: LogEntryMapper yields the same bytes, a built message keeps its values when its builder
 * changes, and KeyMessage reads its key from field 1.
 */
package app.proto

import app.lazy.LogPayload
import log.LogEntryMapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WireFormatTest {
  // Fields 1 date "d", 2 message "m", 3 publicKey "k" (length-delimited), 4 level LEVEL_WARN (varint 2).
  private val handMade = byteArrayOf(10, 1, 'd'.code.toByte(), 18, 1, 'm'.code.toByte(), 26, 1, 'k'.code.toByte(), 32, 2)

  @Test
  fun logEntryBytesFollowTheFieldNumbers() {
    val entry = LogEntry.newBuilder().setDate("d").setMessage("m").setPublicKey("k").setLevel(LogLevel.LEVEL_WARN).build()
    assertArrayEquals(handMade, entry.toByteArray())
  }

  @Test
  fun mapperBuildsTheEntryWithThePayloadKey() {
    // The mapper sets level before publicKey, yet the bytes match, because protobuf writes fields
    // in field-number order whatever order the setters ran in.
    val entry = LogEntryMapper("d", "m", LogLevel.LEVEL_WARN).toPayload(LogPayload("k"))
    assertArrayEquals(handMade, entry.toByteArray())
  }

  @Test
  fun builtMessageIsUnchangedByLaterSetters() {
    val builder = LogEntry.newBuilder().setDate("d").setMessage("m").setPublicKey("k").setLevel(LogLevel.LEVEL_WARN)
    val entry = builder.build()
    // build() copies the builder's state, so these setters change only the builder.
    builder.setDate("x").setMessage("x").setPublicKey("x").setLevel(LogLevel.LEVEL_INFO)
    assertArrayEquals(handMade, entry.toByteArray())
    // UNRECOGNIZED has no wire number, so the generated setter rejects it.
    assertThrows(IllegalArgumentException::class.java) { builder.setLevel(LogLevel.UNRECOGNIZED) }
  }

  @Test
  fun keyMessageParsesHandMadeBytes() {
    // 10 is field 1 as length-delimited, 3 is the length, and the bytes after them are the text
    // abc.
    assertEquals("abc", KeyMessage.parseFrom(byteArrayOf(10, 3, 97, 98, 99)).key)
  }
}
