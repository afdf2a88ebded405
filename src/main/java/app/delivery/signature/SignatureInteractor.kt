/*
 * Holds the task repository, driver use case, analytics logger and ID scan cache that the
 * signature helpers reach; tripRepository is a plain parameter, not kept.
 */
package app.delivery.signature;

import app.data.trip.TripRepository;
import app.task.TaskRepository;
import app.driver.DriverUseCase;
import app.analytics.events.TripEventLogger;
import app.idscan.cache.IdScanStatusCache;

class SignatureInteractor(
    tripRepository: TripRepository,
    val taskRepository: TaskRepository,
    val driverUseCase: DriverUseCase,
    val tripAnalytics: TripEventLogger,
    val idScanStatusRepository: IdScanStatusCache
)
