package app.belnonix;

import android.content.SharedPreferences;

import app.prefs.BasePreferences;

public final class DeleteAlneZaAction implements io.reactivex.functions.Action {
  public final AlneZaRepository repository;
  public final String tripId;

  public DeleteAlneZaAction(AlneZaRepository alneZaRepository, String tripId) {
    this.repository = alneZaRepository;
    this.tripId = tripId;
  }

  /**
   * The key is the trip id that SaveAlneZaAction writes under. Removing a missing key does
   * nothing, and apply() writes to disk asynchronously.
   */
  public final void run() {
    BasePreferences localDataSource = this.repository.mLocalDataSource;
    SharedPreferences.Editor editor = localDataSource.sharedPreferences.edit();
    editor.remove(this.tripId);
    editor.apply();
  }
}
