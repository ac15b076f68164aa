package dev.eldaria.logger.scheduler

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.ProtoApiClient
import app.lazy.LogPayload
import app.registry.EntryRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLogsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, not when WorkManager constructs the worker.
     */
    private val logSender by inject<ProtoApiClient>()

    override suspend fun doWork(): Result {
        try {

            // Take a snapshot of the buffered entries; they leave the buffer once uploaded
            val entries = EntryRegistry.entries
            val logBatch = entries.toList()

            // An empty buffer finishes as success without deriving a key or calling the API.
            if (logBatch.isEmpty()) return Result.success()

            // One key is derived per run and shared by every entry in the batch.
            val token = logSender.deriveKey()
            val payload = LogPayload(token)
            val payloads = logBatch.map { it.toPayload(payload) }

            logSender.sendLogs(payloads)
            entries.subList(0, logBatch.size).clear()

            return Result.success()
        } catch (error: Throwable) {
            Log.e("NosyLogger", "NosyLogger :: SendLogsWorker :: doWork failed: ${error.message}")
            error.printStackTrace()
            return Result.failure()
        }
    }
}
