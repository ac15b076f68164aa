/*
 * Runs one real upload end to end. It registers a ProtoApiClient in Koin, buffers one log of each
 * level through LogSyncScheduler, and forces the single periodic job to run. It then polls until
 * that run is over and prints the final WorkInfo. Nothing is asserted, so the printed state is the
 * only result.
 */
package example

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import api.ProtoApiClient
import app.proto.LogLevel
import app.registry.LogSyncScheduler
import dev.eldaria.logger.scheduler.SendLogsWorker
import log.LogEntryMapper
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The whole upload, run once against the API at the system property api.url (see the README):
 * Robolectric is the Android host, and WorkManager's test driver stands for the device's state.
 */
@RunWith(RobolectricTestRunner::class)
class LogUploadExample {
  @Test
  fun uploadLogs() {
    val context = RuntimeEnvironment.getApplication()
    WorkManagerTestInitHelper.initializeTestWorkManager(context)
    startKoin { modules(module { single { ProtoApiClient("example-api-key", System.getProperty("api.url")) } }) }

    val scheduler = LogSyncScheduler(context)
    scheduler.enqueue(LogEntryMapper("2026-12-16T10:00:00Z", "app started", LogLevel.LEVEL_INFO))
    scheduler.enqueue(LogEntryMapper("2026-12-16T10:00:01Z", "cache is cold", LogLevel.LEVEL_DEBUG))
    scheduler.enqueue(LogEntryMapper("2026-12-16T10:00:05Z", "disk almost full", LogLevel.LEVEL_WARN))
    scheduler.enqueue(LogEntryMapper("2026-12-16T10:00:09Z", "payment refused", LogLevel.LEVEL_ERROR))

    val workManager = WorkManager.getInstance(context)
    // single() throws unless the four enqueues left exactly one job under the tag.
    val id = workManager.getWorkInfosByTag(SendLogsWorker::class.java.name).get().single().id
    val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
    // As in the scheduler test, this lets the periodic work run now.
    driver.setAllConstraintsMet(id)
    driver.setInitialDelayMet(id)
    // The run is over when the work is enqueued again, a whole period away.
    var work: WorkInfo
    do {
      // Each pass runs the work queued on the main looper, then rereads the work's state every 100
      // ms.
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(100)
      work = workManager.getWorkInfoById(id).get()!!
      // Before the run the next schedule time is now or past, so the gap is about zero. Just after
      // a run it is about a full period, such as 900000 ms for 15 minutes. The loop stops once the
      // gap passes half a period, 450000 ms.
      val waitMillis = work.nextScheduleTimeMillis - System.currentTimeMillis()
    } while (work.state != WorkInfo.State.ENQUEUED || waitMillis < work.periodicityInfo!!.repeatIntervalMillis / 2)
    println("The work reports: $work")
    // Frees the global Koin context so a later test in the same JVM can start its own.
    stopKoin()
  }
}
