/*
 * Builds a new TripStore on every get call, taking the preferences and Gson from the two injected
 * providers at that moment rather than at construction. Because Provider is used raw, callers
 * receive an Object they must cast.
 */
package app.belnerel.storage;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Provides TripStore instances from the injected preferences and Gson.
 */
public final class TripStoreFactory implements Provider
{

    public final Provider<SharedPreferences> preferencesProvider;

    @Override
    public Object get()
    {
        return new TripStore(preferencesProvider.get(), gsonProvider.get());
    }

    public final Provider<Gson> gsonProvider;

    public TripStoreFactory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider)
    {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }
}
