/*
 * Provider that builds a new DriverUseCase on every get(), taking each of its six dependencies
 * from its own Provider at that moment. The constructor takes the providers in the same order as
 * DriverUseCase's constructor, and get() forwards their values in that order. A provider that
 * returns null makes DriverUseCase's constructor throw.
 */
package app.driver;

import javax.inject.Provider;

import app.auth.AuthRepository;
import availability.AvailabilityRepository;
import q.a.a.b.cache.HttpCacheManager;
import app.network.DriverApi;
import app.prefs.AppStatePreferences;
import app.prefs.DriverPreferences;

/**
 * Implemented as a raw Provider, so get() returns Object and callers cast the result to
 * DriverUseCase.
 */
public final class DriverUseCaseFactory
        implements Provider {
    public final Provider<AuthRepository> authenticationRepositoryProvider;
    public final Provider<HttpCacheManager> cacheRepositoryProvider;
    public final Provider<DriverPreferences> driverRepositoryProvider;
    public final Provider<DriverApi> apiServiceProvider;
 public final Provider<AppStatePreferences> settingsRepositoryProvider;
 public final Provider<AvailabilityRepository> availabilityRepositoryProvider;

    public DriverUseCaseFactory(
            Provider<DriverPreferences> driverRepositoryProvider,
            Provider<HttpCacheManager> cacheRepositoryProvider,
            Provider<AuthRepository> authenticationRepositoryProvider,
            Provider<DriverApi> apiServiceProvider,
            Provider<AvailabilityRepository> availabilityRepositoryProvider,
            Provider<AppStatePreferences> settingsRepositoryProvider) {
        this.driverRepositoryProvider = driverRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.availabilityRepositoryProvider = availabilityRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    /**
     * Nothing is cached here. Two get() calls build two DriverUseCase instances, each taking its
     * own cachedDriver snapshot when it is constructed.
     */
    @Override
    public Object get() {
        return new DriverUseCase(this.driverRepositoryProvider.get(), this.cacheRepositoryProvider.get(), this.authenticationRepositoryProvider.get(), this.apiServiceProvider.get(), this.availabilityRepositoryProvider.get(), this.settingsRepositoryProvider.get());
    }
}
