package app.belnonix;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.concurrent.Callable;

public final class GetAlneZaCallable<V> implements Callable<Trip> {
  public final AlneZaRepository repository;
  public final String tripId;

  public GetAlneZaCallable(AlneZaRepository alneZaRepository, String tripId) {
    this.repository = alneZaRepository;
    this.tripId = tripId;
  }

  /**
   * Reads the JSON that SaveAlneZaAction stored under the trip id. An absent key falls back
   * to the empty string before parsing.
   */
  public final Trip call() {
    AlneZaLocalDataSource localDataSource = this.repository.mLocalDataSource;
    String trip = localDataSource.sharedPreferences.getString(this.tripId, "");
    return localDataSource.gson.fromJson(trip, Trip.class);
  }
}
