/*
 * Gets a ProtoApiClient for a SendLogsWorker through Koin, using the worker's own scope when it is
 * a KoinScopeComponent.
 */
package app.registry

import api.ProtoApiClient
import dev.eldaria.logger.scheduler.SendLogsWorker
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get

class WorkerKoinResolver(private val worker: SendLogsWorker) : () -> ProtoApiClient {
  override fun invoke(): ProtoApiClient {
    return if (worker is KoinScopeComponent) {
      worker.scope.get()
    } else {
      worker.get()
    }
  }
}
