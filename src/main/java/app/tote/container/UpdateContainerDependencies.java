/*
 * Bundles what the container update flow needs: the network API, WorkManager, the trip store and
 * the repository of saved container requests. EnqueueUpdateContainerWorkAction reads the work
 * manager and trip store from it, and ToteRepository reads the saved-request repository.
 */
package app.tote.container;

import app.network.DriverApi;
import app.trip.cache.TripStore;

import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateContainerDependencies {
  public final DriverApi apiService;
  public final WorkManager workManager;
  public final TripStore localTripData;

  public final UpdateContainerRepository updateContainerRepository;

  public UpdateContainerDependencies(
      DriverApi apiService,
      WorkManager workManager,
      TripStore localTripData,
      UpdateContainerRepository updateContainerRepository) {
    // Each argument is checked in turn, and a null one throws before any field is set.
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(workManager, "workManager");
    Intrinsics.checkNotNullParameter(localTripData, "localTripData");
    Intrinsics.checkNotNullParameter(updateContainerRepository, "updateContainerRepository");
    this.apiService = apiService;
    this.workManager = workManager;
    this.localTripData = localTripData;
    this.updateContainerRepository = updateContainerRepository;
  }
}
