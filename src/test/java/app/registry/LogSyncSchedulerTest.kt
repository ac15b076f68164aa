/*
 * Drives LogSyncScheduler, SendLogsWorker and EntryRegistry under Robolectric, with WorkManager's
 * test setup and a MockWebServer in place of the API. setUp registers the test's ProtoApiClient as
 * a Koin single, and the worker resolves its client from Koin. The tests cover buffering and the
 * periodic job's settings, a full run (handshake, then upload), the empty-buffer shortcut, keeping
 * the buffer when a request fails, and the Koin lookup.
 */
package app.registry

import android.content.Context
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import api.ProtoApiClient
import app.proto.LogBatch
import app.proto.LogEntry
import app.proto.LogLevel
import dev.eldaria.logger.scheduler.SendLogsWorker
import kotlinx.coroutines.runBlocking
import log.LogEntryMapper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LogSyncSchedulerTest {
  private val context: Context = RuntimeEnvironment.getApplication()
  private val server = MockWebServer()
  private val client = ProtoApiClient("api-key", server.url("/prod").toString())

  @Before
  fun setUp() {
    // This must run before any WorkManager.getInstance call, so that the scheduler and the test
    // driver both get the test instance.
    WorkManagerTestInitHelper.initializeTestWorkManager(context)
    startKoin { modules(module { single { client } }) }
  }

  @After
  fun tearDown() {
    stopKoin()
    // EntryRegistry.entries is static and would carry one test's logs into the next.
    EntryRegistry.entries.clear()
    server.shutdown()
  }

  /**
   * Exactly one work under the worker's class-name tag may exist, so a second enqueue must reuse
   * the periodic job rather than add one.
   */
  private fun work(): WorkInfo {
    val works = WorkManager.getInstance(context)
      .getWorkInfosByTag(SendLogsWorker::class.java.name).get()
    assertEquals(1, works.size)
    return works[0]
  }

  @Test
  fun enqueueBuffersEachLogAndKeepsOnePeriodicJob() {
    val scheduler = LogSyncScheduler(context)
    scheduler.enqueue(LogEntryMapper("2026-01-01", "first", LogLevel.LEVEL_INFO))
    scheduler.enqueue(LogEntryMapper("2026-01-02", "second", LogLevel.LEVEL_WARN))

    assertEquals(2, EntryRegistry.entries.size)
    val work = work()
    assertEquals(WorkInfo.State.ENQUEUED, work.state)
    // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
    assertEquals(TimeUnit.MINUTES.toMillis(15), work.periodicityInfo!!.repeatIntervalMillis)
    assertTrue(work.constraints.requiresBatteryNotLow())
    assertTrue(work.constraints.requiresStorageNotLow())
    // There is no network constraint, so the job is not held back when the device is offline.
    assertEquals(NetworkType.NOT_REQUIRED, work.constraints.requiredNetworkType)
  }

  @Test
  fun workerUploadsTheBufferWithTheHandshakeKey() {
    // MockWebServer answers in queue order: first the handshake's KeyMessage holding k-1, then an
    // empty 200 for the upload.
    server.enqueue(MockResponse().setBody(Buffer().write(byteArrayOf(10, 3) + "k-1".toByteArray())))
    server.enqueue(MockResponse())
    val scheduler = LogSyncScheduler(context)
    scheduler.enqueue(LogEntryMapper("2026-01-01", "first", LogLevel.LEVEL_INFO))
    scheduler.enqueue(LogEntryMapper("2026-01-02", "second", LogLevel.LEVEL_ERROR))

    val id = work().id
    val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
    // The test driver doesn't wait for the device's state: once constraints and the initial delay
    // are marked met, the periodic work may run now.
    driver.setAllConstraintsMet(id)
    driver.setInitialDelayMet(id)
    // Runs the tasks queued on Robolectric's paused main looper, which lets the scheduled run
    // start.
    shadowOf(Looper.getMainLooper()).idle()

    // takeRequest gives null after ten seconds without a request, and the !! then fails the test
    // instead of letting it hang.
    val handshake = server.takeRequest(10, TimeUnit.SECONDS)!!
    assertEquals("/prod/handshake", handshake.path)
    assertEquals("api-key", handshake.getHeader("x-api-key"))
    val upload = server.takeRequest(10, TimeUnit.SECONDS)!!
    assertEquals("POST", upload.method)
    assertEquals("/prod/logs", upload.path)
    // The expected entries carry k-1, the key the handshake returned, in enqueue order, so a wrong
    // key or a wrong order changes the bytes.
    val expected = LogBatch.newBuilder()
      .addLogs(entry("2026-01-01", "first", LogLevel.LEVEL_INFO))
      .addLogs(entry("2026-01-02", "second", LogLevel.LEVEL_ERROR))
      .build()
    assertEquals(expected.toByteArray().toList(), upload.body.readByteArray().toList())
    // The worker empties the buffer once the upload is answered.
    repeat(100) { if (EntryRegistry.entries.isNotEmpty()) Thread.sleep(50) }
    // The loop above waits at most 100 × 50 ms = 5 s for the worker to clear the buffer.
    assertTrue(EntryRegistry.entries.isEmpty())
  }

  private fun entry(date: String, message: String, level: LogLevel): LogEntry =
    LogEntry.newBuilder().setDate(date).setMessage(message).setLevel(level).setPublicKey("k-1").build()

  @Test
  fun workerWithAnEmptyBufferSucceedsWithoutARequest() {
    val worker = TestListenableWorkerBuilder<SendLogsWorker>(context).build()
    // doWork is called directly, outside WorkManager; with nothing buffered it succeeds without
    // sending even the handshake.
    assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    assertEquals(0, server.requestCount)
  }

  @Test
  fun failedUploadKeepsTheBuffer() {
    // The single 500 answers the first request, the handshake, so the run stops before any upload.
    server.enqueue(MockResponse().setResponseCode(500))
    EntryRegistry.entries.add(LogEntryMapper("2026-01-01", "first", LogLevel.LEVEL_INFO))
    val worker = TestListenableWorkerBuilder<SendLogsWorker>(context).build()
    assertEquals(ListenableWorker.Result.failure(), runBlocking { worker.doWork() })
    // A failed run leaves the entry buffered for a later run.
    assertEquals(1, EntryRegistry.entries.size)
  }

  @Test
  fun resolverGivesTheClientThatKoinHolds() {
    val worker = TestListenableWorkerBuilder<SendLogsWorker>(context).build()
    // The resolver looks up the Koin context that setUp started and returns the very instance
    // registered there.
    assertSame(client, WorkerKoinResolver(worker).invoke())
  }
}
