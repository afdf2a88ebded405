/*
 * Injection provider that opens a fixed-name SharedPreferences file on the application held by the
 * module, in private mode so only this app can read it.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class SharedPreferencesProvider implements Provider {
    public final SecurePrefsFactory appModule;

    @Override // javax.inject.Provider
    public Object get() {
        SharedPreferences sharedPreferences = this.appModule.application.getSharedPreferences("com.miroro.sparkdriver.sharedprefs.onboarding.config", Context.MODE_PRIVATE);
        // Fails with the provider-contract message if the platform returns null.
        Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }

    public SharedPreferencesProvider(SecurePrefsFactory securePrefsFactory) {
        this.appModule = securePrefsFactory;
    }
}
