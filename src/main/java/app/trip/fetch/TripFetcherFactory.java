/*
 * Provider that assembles a TripFetcher from five providers: the driver API, pickup-status API,
 * WorkManager, trip event logger and AlneZa repository. get() pulls one value from each provider
 * and passes them straight to the TripFetcher constructor, which throws if any of them is null.
 */
package app.trip.fetch;

import javax.inject.Provider;

import androidx.work.WorkManager;

import app.analytics.events.TripEventLogger;
import app.network.DriverApi;
import app.network.PickupStatusApi;
import app.belnonix.AlneZaRepository;

public final class TripFetcherFactory implements Provider {
    public final Provider<DriverApi> apiServiceProvider;
    public final Provider<PickupStatusApi> failSafeApiServiceProvider;
    public final Provider<WorkManager> workManagerProvider;
    public final Provider<TripEventLogger> tripAnalyticsManagerProvider;
    public final Provider<AlneZaRepository> alneZaRepositoryProvider;

    public TripFetcherFactory(Provider<DriverApi> provider, Provider<PickupStatusApi> provider2, Provider<WorkManager> provider3, Provider<TripEventLogger> provider4, Provider<AlneZaRepository> provider5) {
        this.apiServiceProvider = provider;
        this.failSafeApiServiceProvider = provider2;
        this.workManagerProvider = provider3;
        this.tripAnalyticsManagerProvider = provider4;
        this.alneZaRepositoryProvider = provider5;
    }

    @Override // javax.inject.Provider
    public Object get() {
        DriverApi driverApi = this.apiServiceProvider.get();
        PickupStatusApi pickupStatusApi = this.failSafeApiServiceProvider.get();
        WorkManager workManager = this.workManagerProvider.get();
        TripEventLogger tripEventLogger = this.tripAnalyticsManagerProvider.get();
        AlneZaRepository alneZaRepository = this.alneZaRepositoryProvider.get();
        return new TripFetcher(driverApi, pickupStatusApi, workManager, tripEventLogger, alneZaRepository);
    }
}
