/*
 * Stores a trip's container request locally when run: Gson turns it into JSON, which is written to
 * shared preferences under the trip id and replaces any earlier request for that trip.
 */
package app.tote.container;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.tote.ContainerRequest;

import io.reactivex.functions.Action;

public final class SaveContainerRequestAction implements Action {

  public final UpdateContainerRepository repository;
  public final String tripId;
  public final ContainerRequest containerRequest;

  public SaveContainerRequestAction(
      UpdateContainerRepository repository,
      String tripId,
      ContainerRequest containerRequest) {
    this.repository = repository;
    this.tripId = tripId;
    this.containerRequest = containerRequest;
  }

  @Override
  public final void run() {
    UpdateContainerLocalDataSource localDataSource = repository.localDataSource;
    SharedPreferences.Editor editor = localDataSource.sharedPreferences.edit();
    editor.putString(tripId, localDataSource.gson.toJson(containerRequest));
    // apply() returns at once and writes to disk in the background, so in-memory reads see the
    // value right away.
    editor.apply();
  }
}
