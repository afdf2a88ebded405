package app.belnonix;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.prefs.BasePreferences;

/**
 * Store / Get [Trip] data from local data source, in this case, Shared Prefs.
 */
public final class AlneZaLocalDataSource extends BasePreferences {
  /**
   * The save and get steps use this to turn a Trip into JSON and back.
   */
  public final Gson gson;

  public AlneZaLocalDataSource(SharedPreferences sharedPreferences, Gson gson) {
    super(sharedPreferences);

    this.gson = gson;
  }
}
