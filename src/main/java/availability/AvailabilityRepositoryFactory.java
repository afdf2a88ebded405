package availability;

import javax.inject.Provider;

import app.analytics.events.AvailabilityEventTracker;
import app.data.availability.local.LocalAvailabilityData;
import q.a.a.b.f.availabilityservice.AvailabilityService;

/**
 * Each get() builds a new AvailabilityRepository. It takes one instance from each provider, in the
 * order remote, local, analytics. Whether those instances are shared between repositories depends
 * on the providers.
 */
public final class AvailabilityRepositoryFactory implements Provider {
    public final Provider<AvailabilityService> remoteDataProvider;
    public final Provider<LocalAvailabilityData> localDataProvider;
    public final Provider<AvailabilityEventTracker> analyticsProvider;

    public AvailabilityRepositoryFactory(Provider<AvailabilityService> provider, Provider<LocalAvailabilityData> provider2, Provider<AvailabilityEventTracker> provider3) {
        this.remoteDataProvider = provider;
        this.localDataProvider = provider2;
        this.analyticsProvider = provider3;
    }

    @Override
    public Object get() {
        AvailabilityService availabilityService = remoteDataProvider.get();
        LocalAvailabilityData localAvailabilityData = localDataProvider.get();
        AvailabilityEventTracker availabilityEventTracker = analyticsProvider.get();
        return new AvailabilityRepository(availabilityService, localAvailabilityData, availabilityEventTracker);
    }
}
