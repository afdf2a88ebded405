/*
 * Creates a new local data source on each get from the SharedPreferences and Gson its providers
 * currently return. The data source constructor checks both for null, so each provider must return
 * a non-null value.
 */
package app.delivery.workschedule;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class DeliveryStatusLocalDataSourceProvider implements Provider {
    public final Provider<Gson> gsonProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public DeliveryStatusLocalDataSourceProvider(Provider<SharedPreferences> provider, Provider<Gson> provider2) {
        this.sharedPreferencesProvider = provider;
        this.gsonProvider = provider2;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPreferences = this.sharedPreferencesProvider.get();
        Gson gson = this.gsonProvider.get();
        return new DeliveryStatusLocalDataSource(sharedPreferences, gson);
    }
}
