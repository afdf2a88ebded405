package app.belnonix;

import android.content.SharedPreferences;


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
    SharedPreferences.Editor editor = this.repository.mLocalDataSource.sharedPreferences.edit();
    editor.remove(this.tripId);
    editor.apply();
  }
}
