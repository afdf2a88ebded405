/*
 * Decodes the stored driver JSON with the injected Gson.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.Driver;

public final class DriverPreferences extends BasePreferences {
  public final Gson gson;

  public final Driver getDriver() {
    // A missing key gives the empty default, and Gson returns null for empty input.
    return gson.fromJson(sharedPreferences.getString("DRIVER", ""), Driver.class);
  }

  public DriverPreferences(SharedPreferences sharedPreferences,
      Gson gson) {
    super(sharedPreferences);
    this.gson = gson;
  }
}
