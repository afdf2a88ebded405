/*
 * Returns a new DeliveryStatusWorkerFactory on each get. It hands over the dependencies provider
 * itself, so the dependencies are resolved only when a worker is created.
 */
package app.delivery.workschedule;

import javax.inject.Provider;

public final class DeliveryStatusWorkerFactoryProvider implements Provider {
    public final Provider<DeliveryStatusDependencies> dependenciesProvider;

    public DeliveryStatusWorkerFactoryProvider(Provider<DeliveryStatusDependencies> provider) {
        this.dependenciesProvider = provider;
    }

    @Override
    public Object get() {
        Provider<DeliveryStatusDependencies> provider = this.dependenciesProvider;
        return new DeliveryStatusWorkerFactory(provider);
    }
}
