/*
 * Talks to a protobuf HTTP API through one lazily built OkHttp client. deriveKey fetches the
 * handshake endpoint and parses the body as a KeyMessage. sendLogs packs the entries into one
 * LogBatch and posts it to the logs endpoint. Both requests send the api key header and wait on
 * OkHttp's enqueue through HandshakeCallback, so a non-2xx status or IO error is thrown from the
 * suspending call.
 */
package api

import app.proto.KeyMessage
import app.proto.LogBatch
import app.proto.LogEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.suspendCoroutine

class ProtoApiClient(
  private val apiKey: String,
  private val baseUrl: String = "https://api.example/prod",
) {

  private val httpClient by lazy {
    OkHttpClient()
  }

  suspend fun deriveKey(): String {
    val keyBytes = withContext(Dispatchers.IO) {
      val req = Request.Builder()
        .url("$baseUrl/handshake")
        .header("accept", "application/x-protobuf")
        .header("x-api-key", apiKey)
        .build()

      suspendCoroutine<ByteArray> { handshakeContinuation ->
        httpClient.newCall(req).enqueue(
          HandshakeCallback(handshakeContinuation),
        )
      }
    }

    return KeyMessage.parseFrom(keyBytes).key
  }

  suspend fun sendLogs(logs: List<LogEntry>) {
    // The fold keeps the entries in list order, and an empty list still posts an empty batch.
    val protoLogs = logs.fold(
      initial = LogBatch.newBuilder()
    ) { builder, logEntry ->
      builder.addLogs(logEntry)
    }.build().toByteArray()

    val requestBody = protoLogs.toRequestBody("application/x-protobuf".toMediaTypeOrNull())

    withContext(Dispatchers.IO) {
      sendBody(requestBody)
    }
  }

  private suspend fun sendBody(body: RequestBody) {
    val req = Request.Builder()
      .url("$baseUrl/logs")
      .header("accept", "application/x-protobuf")
      .header("x-api-key", apiKey)
      .post(body)
      .build()

    // The response bytes are thrown away; only success or the thrown failure matters here.
    suspendCoroutine<ByteArray> { sendContinuation ->
      httpClient.newCall(req).enqueue(
        HandshakeCallback(sendContinuation),
      )
    }
  }
}
