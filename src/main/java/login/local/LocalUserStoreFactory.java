/*
 * Provider that builds a new LocalUserStore around the injected SharedPreferences on every get
 * call and caches no instance of its own.
 */
package login.local;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class LocalUserStoreFactory implements Provider {
    public final Provider<SharedPreferences> preferencesProvider;

    public LocalUserStoreFactory(Provider<SharedPreferences> provider) {
        this.preferencesProvider = provider;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPreferences = preferencesProvider.get();
        return new LocalUserStore(sharedPreferences);
    }
}
