/*
 * Writes a Trip as JSON into shared preferences under its trip id, the same key that the read and
 * delete steps use.
 */
package app.belnonix;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class SaveAlneZaAction implements io.reactivex.functions.Action {
  public final AlneZaRepository repository;
  public final Trip trip;

  public SaveAlneZaAction(AlneZaRepository alneZaRepository, Trip trip) {
    this.repository = alneZaRepository;
    this.trip = trip;
  }

  public final void run() {
    AlneZaLocalDataSource localDataSource = this.repository.mLocalDataSource;
    Trip trip = this.trip;
    SharedPreferences.Editor editor = localDataSource.sharedPreferences.edit();
    // A second save for the same trip id overwrites the earlier JSON; apply() commits
    // asynchronously.
    editor.putString(trip.getTripId(), localDataSource.gson.toJson(trip));
    editor.apply();
  }
}
