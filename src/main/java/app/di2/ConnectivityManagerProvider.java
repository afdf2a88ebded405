/*
 * Returns the platform ConnectivityManager looked up from the injected Context, unlike
 * AudioManagerProvider which uses the application held by the factory.
 */
package app.di2;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Objects;

import javax.inject.Provider;

public final class ConnectivityManagerProvider implements Provider {
    public final SecurePrefsFactory module;
    public final Provider<Context> contextProvider;

    public ConnectivityManagerProvider(SecurePrefsFactory module1, Provider<Context> provider) {
        this.module = module1;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        SecurePrefsFactory  module = this.module;
        Context context = this.contextProvider.get();
        // The module is only null-checked; the lookup below uses the injected Context alone.
        Objects.requireNonNull(module);
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service throws here; otherwise the cast below requires the returned object to
        // be a ConnectivityManager.
        Objects.requireNonNull(systemService, "Cannot return null from a non-@Nullable @Provides method");
        return (ConnectivityManager) systemService;
    }
}
