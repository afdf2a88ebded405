/*
 * Rx Action that deletes the stored token refresh time and token validity time from the shared
 * preferences of SplashDependencies.refreshTimeRepository.
 */
package app.splash;

import app.prefs.BasePreferences;

public final class ClearTokenTimesAction implements io.reactivex.functions.Action {
    public final SplashDependencies dependencies;

    public ClearTokenTimesAction(SplashDependencies splashDependencies) {
        this.dependencies = splashDependencies;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BasePreferences tokenPreferences = this.dependencies.refreshTimeRepository;
        // Each key is removed in its own edit; apply updates memory at once and writes to disk
        // asynchronously.
        tokenPreferences.sharedPreferences.edit().remove("com.miroro.sparkdriver.KEY_TOKEN_REFRESH_TIME").apply();
        tokenPreferences.sharedPreferences.edit().remove("com.miroro.sparkdriver.KEY_TOKEN_VALIDITY_TIME").apply();
    }
}
