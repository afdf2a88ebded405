/*
 * A javax.inject Provider that builds a fresh AvailabilityRepository on each get call, using the
 * SharedPreferences and Gson its two providers return at that moment. It caches nothing, so two
 * get calls give two repositories.
 */
package q.a.a.b.f.availability;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class AvailabilityRepositoryProvider implements Provider<AvailabilityRepository> {
    @Override
    public AvailabilityRepository get() {
        return new AvailabilityRepository(preferencesProvider.get(), gsonProvider.get());
    }

    public AvailabilityRepositoryProvider(
            final Provider<SharedPreferences> preferencesProvider, final Provider<Gson> gsonProvider) {
        super();
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public final Provider<SharedPreferences> preferencesProvider;

    public final Provider<Gson> gsonProvider;
}
