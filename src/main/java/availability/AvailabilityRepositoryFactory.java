/*
 * Builds AvailabilityRepository instances for dependency injection by pulling the remote service,
 * the local store and the analytics tracker from their providers.
 */
package availability;

import javax.inject.Provider;

import app.analytics.events.AvailabilityEventTracker;
import q.a.a.b.f.availabilityservice.AvailabilityService;

public final class AvailabilityRepositoryFactory implements Provider {
    public final Provider<AvailabilityService> remoteDataProvider;
    public final Provider<q.a.a.b.f.availability.AvailabilityRepository> localDataProvider;
    public final Provider<AvailabilityEventTracker> analyticsProvider;

    public AvailabilityRepositoryFactory(Provider<AvailabilityService> provider, Provider<q.a.a.b.f.availability.AvailabilityRepository> provider2, Provider<AvailabilityEventTracker> provider3) {
        this.remoteDataProvider = provider;
        this.localDataProvider = provider2;
        this.analyticsProvider = provider3;
    }

    @Override
    public Object get() {
        AvailabilityService availabilityService = remoteDataProvider.get();
        q.a.a.b.f.availability.AvailabilityRepository localAvailabilityData = localDataProvider.get();
        AvailabilityEventTracker availabilityEventTracker = analyticsProvider.get();
        return new AvailabilityRepository(availabilityService, localAvailabilityData, availabilityEventTracker);
    }
}
