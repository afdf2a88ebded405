/*
 * Holds the application and opens named preference files wrapped in SecurePreferences, installing
 * the supplied secret as the shared encryption key. Most prefs providers here pass their file name
 * and an injected secret to openPrefs; the few that need plain preferences or system services read
 * the application field directly.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.security.SecurePreferences;
import app.util.AppUtilsKt;

public class SecurePrefsFactory {

    /**
     * Shared by the direct-lookup providers, which call getSharedPreferences and getSystemService
     * on it.
     */
    public final SparkDriverApplication application;

    public SecurePrefsFactory(SparkDriverApplication application) {
        this.application = application;
    }

    /**
     * Each call with a non-empty secret replaces the shared key for every SecurePreferences
     * instance, including ones opened earlier, so the last secret passed wins.
     */
    public final SharedPreferences openPrefs(String secret, String name) {
        SharedPreferences sharedPreferences = application.getSharedPreferences(name, Context.MODE_PRIVATE);
        SecurePreferences prefs = new SecurePreferences(application, sharedPreferences, true);
        // A null or empty secret leaves the existing key in place rather than clearing it.
        if (secret != null && !secret.isEmpty()) {
            // The key is static and shared by every SecurePreferences instance.
            SecurePreferences.privateKey = secret.toCharArray();
        } else {
            // Only logs; the wrapper is still returned using whatever key an earlier call set.
            AppUtilsKt.logInfo("SharedPrefsBuilder", "secret is empty");
        }
        return prefs;
    }
}
