/*
 * Supplies a new NetworkStatus on every get(), wrapping whichever ConnectivityManager the injected
 * provider returns at that moment, and hands it back as a raw Object.
 */
package app.support;

import android.net.ConnectivityManager;

import javax.inject.Provider;

public final class ConnectivityManagerProvider implements Provider {

    public final javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;

    public ConnectivityManagerProvider(javax.inject.Provider<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    @Override
    public Object get() {
        ConnectivityManager manager = this.connectivityManagerProvider.get();
        return new NetworkStatus(manager);
    }
}
