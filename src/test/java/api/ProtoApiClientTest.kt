/*
 * Tests ProtoApiClient against a MockWebServer: each test queues canned responses, calls the
 * client and checks the recorded request or the thrown exception. The base URL ends in /prod, so
 * request paths carry that prefix.
 */
package api

import app.proto.LogBatch
import app.proto.LogEntry
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

class ProtoApiClientTest {
  private val server = MockWebServer()
  private val client = ProtoApiClient("api-key", server.url("/prod").toString())

  @After
  fun tearDown() = server.shutdown()

  @Test
  fun deriveKeyReadsTheKeyMessage() {
    // 10 is field 1 with wire type 2 (1 << 3 | 2), 3 is the length, and the three bytes after them
    // are the key.
    server.enqueue(MockResponse().setBody(Buffer().write(byteArrayOf(10, 3) + "k-9".toByteArray())))
    assertEquals("k-9", runBlocking { client.deriveKey() })
    assertEquals("/prod/handshake", server.takeRequest().path)
  }

  @Test
  fun sendLogsPostsOneProtobufBatch() {
    server.enqueue(MockResponse())
    val entry = LogEntry.newBuilder().setMessage("m").build()
    runBlocking { client.sendLogs(listOf(entry)) }
    val request = server.takeRequest()
    assertEquals("POST", request.method)
    assertEquals("application/x-protobuf", request.getHeader("Content-Type"))
    val batch = LogBatch.newBuilder().addLogs(entry).build()
    // Arrays compare by identity, so both sides become lists; the body must be exactly one
    // LogBatch holding the entry.
    assertEquals(batch.toByteArray().toList(), request.body.readByteArray().toList())
  }

  @Test
  fun unsuccessfulAnswerIsAnIOException() {
    server.enqueue(MockResponse().setResponseCode(403))
    // A non-2xx status such as 403 surfaces as an IOException, not as a returned value.
    assertThrows(IOException::class.java) { runBlocking { client.deriveKey() } }
  }

  /**
   * The timeout ends the test if the client blocks on the cut connection instead of failing.
   */
  @Test(timeout = 10_000)
  fun droppedKeyBodyIsAnIOException() {
    // The server drops the socket partway through the 64-byte body, so reading the key must fail.
    server.enqueue(MockResponse().setBody("k".repeat(64)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))
    assertThrows(IOException::class.java) { runBlocking { client.deriveKey() } }
  }
}
