/*
 * Adds a log entry to EntryRegistry and registers a unique periodic SendLogsWorker job. The job
 * runs every 15 minutes, but only while battery and storage are not low.
 */
package app.registry

import log.LogEntryMapper
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import dev.eldaria.logger.scheduler.SendLogsWorker
import java.util.concurrent.TimeUnit

class LogSyncScheduler(context: Context) {

  private val workManager: WorkManager by lazy {
    WorkManager.getInstance(context)
  }

  private val constraints: Constraints by lazy {
    Constraints.Builder()
      .setRequiresBatteryNotLow(true)
      .setRequiresStorageNotLow(true)
      .build()
  }

  fun enqueue(log: LogEntryMapper) {
    // The entry is added before scheduling, so the worker finds it in the shared list.
    EntryRegistry.entries.add(log)

    val jobRequest = PeriodicWorkRequest.Builder(
      workerClass = SendLogsWorker::class.java,
      repeatInterval = 15,
      repeatIntervalTimeUnit = TimeUnit.MINUTES,
    ).setInitialDelay(10, TimeUnit.SECONDS).setConstraints(constraints).build()

    // UPDATE keeps a single job under this name, so calling this for each entry does not stack up
    // workers.
    workManager.enqueueUniquePeriodicWork(
      "nosy-logger-send-logs",
      ExistingPeriodicWorkPolicy.UPDATE,
      jobRequest
    )
  }
}
