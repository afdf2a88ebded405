/*
 * Injection provider that builds a new VersionChecker on each get call, drawing the config API and
 * the version preferences from their own providers at that moment.
 */
package app.version;

import javax.inject.Provider;

import app.network.AuthApi;
import app.prefs.VersionConfigPreferences;

public final class VersionChecker_Factory
implements Provider {
    public final Provider<AuthApi> configServiceProvider;
    public final Provider<VersionConfigPreferences> versionRepositoryProvider;

    public VersionChecker_Factory(Provider<AuthApi> provider, Provider<VersionConfigPreferences> provider2) {
        this.configServiceProvider = provider;
        this.versionRepositoryProvider = provider2;
    }

    @Override
    public Object get() {
        AuthApi authApi = this.configServiceProvider.get();
        VersionConfigPreferences versionConfigPreferences = this.versionRepositoryProvider.get();
        return new VersionChecker(authApi, versionConfigPreferences);
    }
}
