package api

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/**
 * OkHttp calls exactly one of these methods per call, so the continuation is resumed only once.
 */
class HandshakeCallback(private val continuation: Continuation<ByteArray>) : Callback {
  
  override fun onFailure(call: Call, e: IOException) {
    continuation.resumeWithException(e)
  }
  
  /**
   * use closes the response on both branches; a missing body resumes with an empty array and a
   * failed read with its exception.
   */
  override fun onResponse(call: Call, response: Response) {
    response.use {
      if (response.isSuccessful) {
        continuation.resumeWith(runCatching { response.body?.bytes() ?: byteArrayOf() })
      } else {
        continuation.resumeWithException(IOException("Unsuccessful response: ${response.code}"))
      }
    }
  }
}
