/*
 * Reads the container request saved for a trip. The string stored in shared preferences under the
 * trip id is parsed by Gson into a ContainerRequest, using the same key SaveContainerRequestAction
 * writes under.
 */
package app.tote.container;

import com.miroro.sparkdriver.data.model.tote.ContainerRequest;

import java.util.concurrent.Callable;

/**
 * Loads the container request of a trip from [SharedPreferences]
 */
public final class LoadContainerRequestCallable<V> implements Callable<ContainerRequest> {

  public final UpdateContainerRepository repository;
  public final String tripId;

  public LoadContainerRequestCallable(UpdateContainerRepository repository, String tripId) {
    this.repository = repository;
    this.tripId = tripId;
  }

  @Override
  public ContainerRequest call() {
    UpdateContainerLocalDataSource localDataSource = repository.localDataSource;
    String trip = localDataSource.sharedPreferences.getString(tripId, "");
    return localDataSource.gson.fromJson(trip, ContainerRequest.class);
  }
}
