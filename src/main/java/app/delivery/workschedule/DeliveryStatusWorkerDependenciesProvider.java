/*
 * Creates a DeliveryStatusWorkerDependencies on each get, resolving the WorkManager provider first
 * and then the repository provider. Nothing is cached here, so each call produces a new holder
 * around whatever instances those providers hand out.
 */
package app.delivery.workschedule;

import androidx.work.WorkManager;

import javax.inject.Provider;

public final class DeliveryStatusWorkerDependenciesProvider implements Provider {
    public final Provider<DeliveryStatusRepository> repositoryProvider;
    public final Provider<WorkManager> workManagerProvider;

    public DeliveryStatusWorkerDependenciesProvider(Provider<WorkManager> provider, Provider<DeliveryStatusRepository> provider2) {
        this.workManagerProvider = provider;
        this.repositoryProvider = provider2;
    }

    @Override
    public Object get() {
        WorkManager workManager = this.workManagerProvider.get();
        DeliveryStatusRepository deliveryStatusRepository = this.repositoryProvider.get();
        return new DeliveryStatusWorkerDependencies(workManager, deliveryStatusRepository);
    }
}
