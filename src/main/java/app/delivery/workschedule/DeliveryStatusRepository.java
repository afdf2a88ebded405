/*
 * Wraps the local data source. The save, load and remove actions reach storage through its
 * localDataSource field rather than through methods here.
 */
package app.delivery.workschedule;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryStatusRepository {
    public final DeliveryStatusLocalDataSource localDataSource;

    public DeliveryStatusRepository(DeliveryStatusLocalDataSource deliveryStatusLocalDataSource) {
        Intrinsics.checkNotNullParameter(deliveryStatusLocalDataSource, "deliveryStatusLocalDataSource");
        this.localDataSource = deliveryStatusLocalDataSource;
    }
}
