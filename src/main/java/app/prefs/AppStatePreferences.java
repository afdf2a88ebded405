/*
 * Reads and writes assorted app-state values in one SharedPreferences store under fixed string
 * keys: enum values kept as their constant names, a navigation-info object kept as JSON and
 * decoded with the injected Gson, a visibility flag, a time slot and a bottom-sheet counter. Each
 * setter opens its own editor and calls apply, so later reads see the new value at once while the
 * disk write finishes in the background.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;

public class AppStatePreferences extends BasePreferences {

    /**
     * Decodes the stored navigation-info JSON; the caller supplies it and it is shared with
     * whoever injected it.
     */
    public final Gson mGson;

    public AppStatePreferences(SharedPreferences defaultPreferences, Gson gson) {
        super(defaultPreferences);
        this.mGson = gson;
    }

    public void setOnboardingScreen(OnboardingScreen screen) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored as the constant's name, so renaming an OnboardingScreen constant changes the
        // value written here.
        editor.putString("CURRENT_ONBOARDING_SCREEN", screen.name());
        editor.apply();
    }
    
    public DefaultNavComponentInfo getDefaultNavComponentInfo() {
        String navComponentInfoJson = sharedPreferences.getString("DEFAULT_NAV_COMPONENT_INFO", "");
        // A missing key falls back to the empty default, so both cases return null before Gson is
        // called.
        if (TextUtils.isEmpty(navComponentInfoJson)) {
           return null;
        }
        return mGson.fromJson(navComponentInfoJson, DefaultNavComponentInfo.class);
    }

    public GardaViaDriverStatus getGardaViaDriverStatus() {
        // A missing key yields OFFLINE; a stored string that matches no constant makes valueOf
        // throw IllegalArgumentException.
        return GardaViaDriverStatus.valueOf(sharedPreferences.getString("BOOSTER_OFFER_DRIVER_STATUS", GardaViaDriverStatus.OFFLINE.name()));
    }

    public boolean isGardaViaDriverVisible() {
        return sharedPreferences.getBoolean("BOOSTER_OFFER_DRIVER_VISIBILITY", false);
    }

    public void setGardaViaDriverTimeSlot(Long timeSlot) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The Long is unboxed here, so a null timeSlot throws NullPointerException before anything
        // is written.
        editor.putLong("BOOSTER_OFFER_DRIVER_TIME_SLOT", timeSlot);
        editor.apply();
    }

    public void setTaskBottomSheetCount(int count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("TASK_BOTTOM_SHEET_COUNT", count);
        editor.apply();
    }

    public int getTaskBottomSheetCount() {
        // Reads 0 until the count is first set.
        return sharedPreferences.getInt("TASK_BOTTOM_SHEET_COUNT", 0);
    }

    public void setRefreshHomeScreen(boolean refresh) {
        app.ui.helpers.Helpers.putBooleanPreference(sharedPreferences, "REFRESH_HOME_SCREEN", refresh);
    }
}
