/*
 * Provider that builds a TripStore from a TripDao and a TripPreferences taken from its two
 * providers.
 */
package app.trip.cache;

import javax.inject.Provider;

import app.database.TripDao;
import app.prefs.TripPreferences;

public final class TripRepositoryFactory implements Provider {
    public final Provider<TripDao> databaseProvider;
    public final Provider<TripPreferences> settingsProvider;

    public TripRepositoryFactory(Provider<TripDao> provider, Provider<TripPreferences> provider2) {
        this.databaseProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override // javax.inject.Provider
    public Object get() {
        TripDao tripDao = this.databaseProvider.get();
        TripPreferences tripPreferences = this.settingsProvider.get();
        return new TripStore(tripDao, tripPreferences);
    }
}
