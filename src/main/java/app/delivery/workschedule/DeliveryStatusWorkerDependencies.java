/*
 * Holds a WorkManager and the delivery status repository together. The constructor checks both for
 * null, so any holder can use them without further checks.
 */
package app.delivery.workschedule;

import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryStatusWorkerDependencies {
    public final DeliveryStatusRepository repository;
    public final WorkManager workManager;

    public DeliveryStatusWorkerDependencies(WorkManager workManager2, DeliveryStatusRepository deliveryStatusRepository) {
        Intrinsics.checkNotNullParameter(workManager2, "workManager");
        Intrinsics.checkNotNullParameter(deliveryStatusRepository, "deliveryStatusRepository");
        this.workManager = workManager2;
        this.repository = deliveryStatusRepository;
    }
}
