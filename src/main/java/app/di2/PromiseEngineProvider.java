/*
 * Builds an AniviaTracker from the injected Context, an OkHttpClient wrapped in HttpClientConfig,
 * and the AniviaConfig produced by PromiseClientProvider. Each dependency is taken from its
 * provider on every get(), and a new tracker is constructed each time.
 */
package app.di2;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import anivia.tracker.core.AniviaConfig;
import anivia.tracker.core.AniviaTracker;
import app.analytics.events.HttpClientConfig;
import okhttp3.OkHttpClient;

public final class PromiseEngineProvider implements Provider {
    public final SecurePrefsFactory module;
    public final Provider<Context> contextProvider;
    public final Provider<OkHttpClient> okHttpProvider;
    public final Provider<AniviaConfig> promiseClientProvider;

    public PromiseEngineProvider(SecurePrefsFactory module1, Provider<Context> provider, Provider<OkHttpClient> provider2, Provider<AniviaConfig> provider3) {
        this.module = module1;
        this.contextProvider = provider;
        this.okHttpProvider = provider2;
        this.promiseClientProvider = provider3;
    }

    @Override
    public Object get() {
        SecurePrefsFactory  module = this.module;
        Context context = this.contextProvider.get();
        OkHttpClient okHttpClient = this.okHttpProvider.get();
        // The config comes from the provider field named promiseClientProvider, which is the
        // AniviaConfig that PromiseClientProvider builds.
        AniviaConfig config = this.promiseClientProvider.get();
        Objects.requireNonNull(module);
        // Only the module is null-checked; the context, client and config go into the constructors
        // as returned.
        return new AniviaTracker(context, new HttpClientConfig(okHttpClient), config);
    }
}
