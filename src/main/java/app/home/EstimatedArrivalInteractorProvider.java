/*
 * Dependency-injection provider that builds a fresh EstimatedArrivalInteractor on each get() call.
 * Each interactor is given the DriverApi that the wrapped provider returns at that moment.
 */
package app.home;

import app.network.DriverApi;

import javax.inject.Provider;

public final class EstimatedArrivalInteractorProvider implements Provider {
    public final Provider<DriverApi> apiServiceProvider;

    public EstimatedArrivalInteractorProvider(Provider<DriverApi> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public Object get() {
        DriverApi apiService = this.apiServiceProvider.get();
        return new EstimatedArrivalInteractor(apiService);
    }
}
