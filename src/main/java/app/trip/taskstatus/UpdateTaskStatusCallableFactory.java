/*
 * Provider that assembles a TaskStatusUpdater from six injected providers. Each get() resolves
 * every provider once and passes the results to the constructor positionally, so the order here
 * must match that constructor's parameters.
 */
package app.trip.taskstatus;

import javax.inject.Provider;

import app.analytics.events.TripEventLogger;
import app.delivery.workschedule.DeliveryStatusWorkerDependencies;
import app.network.DriverApi;
import app.network.DriverApi2;
import app.trip.cache.TripStore;

import androidx.work.WorkManager;

public final class UpdateTaskStatusCallableFactory implements Provider<TaskStatusUpdater> {

  public final Provider<WorkManager> workManager;
  public final Provider<TripStore> localTripData;
  /**
   * taskStatusApi supplies the TripEventLogger that becomes the third constructor argument,
   * tripAnalyticsManager.
   */
  public final Provider<TripEventLogger> taskStatusApi;
  public final Provider<DriverApi2> sessionStore;
  public final Provider<DriverApi> apiService;
  public final Provider<DeliveryStatusWorkerDependencies> localStore;

  public UpdateTaskStatusCallableFactory(
      Provider<WorkManager> workManager,
      Provider<TripStore> localTripData,
      Provider<TripEventLogger> taskStatusApi,
      Provider<DriverApi2> sessionStore,
      Provider<DriverApi> apiService,
      Provider<DeliveryStatusWorkerDependencies> localStore) {
      this.workManager = workManager;
      this.localTripData = localTripData;
      this.taskStatusApi = taskStatusApi;
      this.sessionStore = sessionStore;
      this.apiService = apiService;
      this.localStore = localStore;
  }

  @Override
  public TaskStatusUpdater get() {
    // Resolved in field order on every call; providers that create new objects give each
    // TaskStatusUpdater its own set of dependencies.
    WorkManager workManager = this.workManager.get();
    TripStore localTripData = this.localTripData.get();
    TripEventLogger tripAnalyticsManager = this.taskStatusApi.get();
    DriverApi2 sessionStore = this.sessionStore.get();
    DriverApi apiService = this.apiService.get();
    DeliveryStatusWorkerDependencies localStore = this.localStore.get();
    // UpdateTaskStatusCallable later reads localTripData and tripAnalyticsManager from the object
    // built here.
    return new TaskStatusUpdater(workManager, localTripData, tripAnalyticsManager,
        sessionStore, apiService, localStore);

  }
}
