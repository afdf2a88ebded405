/*
 * A javax.inject Provider that builds a new TripRepository on each get call. It first asks each of
 * its five providers for one dependency: fetcher, store, config checker, logger and feedback
 * dependencies. It constructs rather than caches, so two get calls give two repositories, which
 * share dependencies only if the underlying providers return shared instances.
 */
package app.data.trip;

import javax.inject.Provider;

import app.analytics.events.TripEventLogger;
import app.feedback.causes.factory.FeedbackCausesDependencies;
import app.trip.cache.TripStore;
import app.trip.fetch.TripFetcher;
import app.version.VersionChecker;

public final class TripRepositoryFactory implements Provider {
    public final Provider<VersionChecker> configVersionUseCaseProvider;
    public final Provider<FeedbackCausesDependencies> remoteFeedbackProvider;
    public final Provider<TripStore> localTripDataProvider;
    public final Provider<TripFetcher> remoteTripDataProvider;
    public final Provider<TripEventLogger> tripAnalyticsManagerProvider;

    /**
     * The numbered parameters map in order to fetcher, store, config checker, logger and feedback
     * dependencies, as the assignments below show.
     */
    public TripRepositoryFactory(Provider<TripFetcher> provider, Provider<TripStore> provider2, Provider<VersionChecker> provider3, Provider<TripEventLogger> provider4, Provider<FeedbackCausesDependencies> provider5) {
        this.remoteTripDataProvider = provider;
        this.localTripDataProvider = provider2;
        this.configVersionUseCaseProvider = provider3;
        this.tripAnalyticsManagerProvider = provider4;
        this.remoteFeedbackProvider = provider5;
    }

    @Override
    public Object get() {
        TripFetcher tripFetcher = this.remoteTripDataProvider.get();
        TripStore tripStore = this.localTripDataProvider.get();
        VersionChecker versionChecker = this.configVersionUseCaseProvider.get();
        TripEventLogger tripEventLogger = this.tripAnalyticsManagerProvider.get();
        FeedbackCausesDependencies feedbackCausesDependencies = this.remoteFeedbackProvider.get();
        return new TripRepository(tripFetcher, tripStore, versionChecker, tripEventLogger, feedbackCausesDependencies);
    }
}
