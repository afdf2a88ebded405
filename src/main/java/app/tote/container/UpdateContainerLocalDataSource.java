package app.tote.container;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.prefs.BasePreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents our local storage loaded by [SharedPreferences]
 * which will hold [ContainerRequest] by tripId
 */
public final class UpdateContainerLocalDataSource extends BasePreferences {

  public final Gson gson;

  public UpdateContainerLocalDataSource(SharedPreferences sharedPreferences, Gson gson) {
    super(sharedPreferences);
    // This gson both writes and reads the stored JSON, so saving and loading share its settings.
    Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
    Intrinsics.checkNotNullParameter(gson, "gson");
    this.gson = gson;
  }
}
