/*
 * Builds a new DeliveryStatusDependencies on each get by resolving its three providers in turn.
 * The constructor takes them in the order API, analytics, repository, which differs from the field
 * order, so wiring must follow the parameter order.
 */
package app.delivery.workschedule;

import app.network.DriverApi;

import javax.inject.Provider;

public final class DeliveryStatusDependenciesProvider implements Provider {
    public final Provider<DeliveryStatusAnalytics> analyticsProvider;
    public final Provider<DriverApi> apiServiceProvider;
    public final Provider<DeliveryStatusRepository> repositoryProvider;

    public DeliveryStatusDependenciesProvider(Provider<DriverApi> provider, Provider<DeliveryStatusAnalytics> provider2, Provider<DeliveryStatusRepository> provider3) {
        this.apiServiceProvider = provider;
        this.analyticsProvider = provider2;
        this.repositoryProvider = provider3;
    }

    @Override
    public Object get() {
        // Each get asks every provider again, so whether the parts are shared between calls
        // depends on those providers, not on this class.
        DriverApi driverApi = this.apiServiceProvider.get();
        DeliveryStatusAnalytics deliveryStatusAnalytics = this.analyticsProvider.get();
        DeliveryStatusRepository deliveryStatusRepository = this.repositoryProvider.get();
        return new DeliveryStatusDependencies(driverApi, deliveryStatusAnalytics, deliveryStatusRepository);
    }
}
