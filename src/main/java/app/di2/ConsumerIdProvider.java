/*
 * Injection provider that builds a new ServiceConfig on each get, using the consumer id string
 * resource read through the injected Resources provider.
 */
package app.di2;

import android.content.res.Resources;

import com.miroro.sparkdriver.R;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumerIdProvider implements Provider {
    public final NetworkModule onboardingModule;
    public final Provider<Resources> resourcesProvider;

    @Override // javax.inject.Provider
    public Object get() {
        NetworkModule networkModule = this.onboardingModule;
        Resources resources = this.resourcesProvider.get();
        // The module is only null-checked here; a null module or null resources throws before any
        // config is built.
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(resources, "resources");
        String string = resources.getString(R.string.orchestrator_consumer_id);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…orchestrator_consumer_id)");
        // Only the first argument, the resource string, varies between calls.
        return new ServiceConfig(string, null, null, null, true, 14);
    }

    public ConsumerIdProvider(NetworkModule networkModule, Provider<Resources> provider) {
        this.onboardingModule = networkModule;
        this.resourcesProvider = provider;
    }
}
