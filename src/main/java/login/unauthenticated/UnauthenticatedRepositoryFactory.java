/*
 * Provider that assembles an UnauthenticatedRepository from an AuthApi provider and a TripTracker
 * provider.
 */
package login.unauthenticated;

import javax.inject.Provider;

import app.analytics.events.TripTracker;
import app.network.AuthApi;

public final class UnauthenticatedRepositoryFactory implements Provider {
    public final Provider<AuthApi> apiServiceProvider;
    public final Provider<TripTracker> analyticsManagerProvider;

    public UnauthenticatedRepositoryFactory(Provider<AuthApi> provider, Provider<TripTracker> provider2) {
        this.apiServiceProvider = provider;
        this.analyticsManagerProvider = provider2;
    }

    @Override
    public Object get() {
        AuthApi authApi = apiServiceProvider.get();
        TripTracker tripTracker = analyticsManagerProvider.get();
        return new UnauthenticatedRepository(authApi, tripTracker);
    }
}
