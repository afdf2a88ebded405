/*
 * SharedPreferences-backed store for the ID scan status, carrying the Gson instance that
 * IdScanStatusFetcher uses to parse the stored JSON.
 */
package app.idscan.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.prefs.BasePreferences;

public final class IdScanStatusCache extends BasePreferences {
    public final Gson gson;

    public IdScanStatusCache(SharedPreferences sharedPreferences, Gson gson) {
        super(sharedPreferences);
        this.gson = gson;
    }
}
