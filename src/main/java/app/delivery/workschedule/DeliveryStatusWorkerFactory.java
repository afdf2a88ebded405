/*
 * Creates DeliveryStatusWorker instances through the ChildWorkerFactory contract.
 */
package app.delivery.workschedule;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.workManager.deliverystatus.DeliveryStatusWorker;

import javax.inject.Provider;

import worker.factory.ChildWorkerFactory;

public final class DeliveryStatusWorkerFactory implements ChildWorkerFactory {
    public final Provider<DeliveryStatusDependencies> dependenciesProvider;

    public DeliveryStatusWorkerFactory(Provider<DeliveryStatusDependencies> provider) {
        this.dependenciesProvider = provider;
    }

    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        // Dependencies are resolved for each worker rather than once in the constructor, so each
        // worker gets whatever the provider hands out at the moment it is created.
        DeliveryStatusDependencies deliveryStatusDependencies = this.dependenciesProvider.get();
        return new DeliveryStatusWorker(context, workerParameters, deliveryStatusDependencies);
    }
}
