/*
 * Returns a new repository on each get, around whatever data source its provider yields, so two
 * repositories hold the same data source object only if that provider returns it twice.
 */
package app.delivery.workschedule;

import javax.inject.Provider;

public final class DeliveryStatusRepositoryProvider implements Provider {
    public final Provider<DeliveryStatusLocalDataSource> localDataSourceProvider;

    public DeliveryStatusRepositoryProvider(Provider<DeliveryStatusLocalDataSource> provider) {
        this.localDataSourceProvider = provider;
    }

    @Override
    public Object get() {
        DeliveryStatusLocalDataSource deliveryStatusLocalDataSource = this.localDataSourceProvider.get();
        return new DeliveryStatusRepository(deliveryStatusLocalDataSource);
    }
}
