/*
 * Dependency-injection provider that builds a new FeatureFlags from the RawPreferences provider on
 * every get, so each instance keeps its own lazily cached values.
 */
package app.featureflags;

import javax.inject.Provider;

import app.prefs.RawPreferences;

public final class FeatureFlagsFactory implements Provider {
    public final Provider<RawPreferences> repositoryProvider;

    public FeatureFlagsFactory(Provider<RawPreferences> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public Object get() {
        RawPreferences repository = this.repositoryProvider.get();
        return new FeatureFlags(repository);
    }
}
