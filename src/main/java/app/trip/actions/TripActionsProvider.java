/*
 * javax.inject Provider that builds a new TripReturnsLoader on every get(), first taking each of
 * its five dependencies from its own provider. Nothing is cached here, so whether dependencies are
 * shared depends on how those providers are bound.
 */
package app.trip.actions;

import javax.inject.Provider;

import app.analytics.events.TripEventLogger;
import app.database.TripDao;
import app.prefs.TripPreferences;

public final class TripActionsProvider implements Provider<TripReturnsLoader> {
    public final Provider<TripPreferences> tripPreferencesProvider;
    public final Provider<androidx.work.WorkManager> workManagerProvider;
    public final Provider<TripStatusUseCase> returnsApiProvider;
    public final Provider<TripDao> tripDaoProvider;
    public final Provider<TripEventLogger> tripAnalyticsManagerProvider;

    /**
     * Providers are stored without null checks, so a missing one fails only when get() is called.
     */
    public TripActionsProvider(Provider<TripPreferences> tripPreferencesProvider, Provider<androidx.work.WorkManager> workManagerProvider, Provider<TripStatusUseCase> returnsApiProvider, Provider<TripDao> tripDaoProvider, Provider<TripEventLogger> tripAnalyticsManagerProvider) {
        this.tripPreferencesProvider = tripPreferencesProvider;
        this.workManagerProvider = workManagerProvider;
        this.returnsApiProvider = returnsApiProvider;
        this.tripDaoProvider = tripDaoProvider;
        this.tripAnalyticsManagerProvider = tripAnalyticsManagerProvider;
    }

    @Override
    public TripReturnsLoader get() {
        // Argument order must match TripReturnsLoader's constructor: preferences, work manager,
        // status use case, DAO, then logger.
        return new TripReturnsLoader(this.tripPreferencesProvider.get(), this.workManagerProvider.get(), this.returnsApiProvider.get(), this.tripDaoProvider.get(), this.tripAnalyticsManagerProvider.get());
    }
}
