/*
 * Reads the stored JSON for one task id and turns it back into a DeliveryStatus, the reverse of
 * the save action, which writes under the same key.
 */
package app.delivery.workschedule;

import com.miroro.sparkdriver.data.model.DeliveryStatus;

import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LoadDeliveryStatusCallable<V> implements Callable {
    public final DeliveryStatusRepository repository;
    public final String taskId;

    public LoadDeliveryStatusCallable(DeliveryStatusRepository repository2, String taskId2) {
        this.repository = repository2;
        this.taskId = taskId2;
    }

    @Override
    public Object call() {
        DeliveryStatusLocalDataSource localDataSource = this.repository.localDataSource;
        String taskId = this.taskId;
        Objects.requireNonNull(localDataSource);
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        // A missing key yields the default value instead of throwing. If Gson then returns null,
        // the null check below throws, so a caller gets an error rather than a null status.
        String json = localDataSource.sharedPreferences.getString(taskId, "");
        Object deliveryStatus = localDataSource.gson.fromJson(json, DeliveryStatus.class);
        Intrinsics.checkNotNullExpressionValue(deliveryStatus, "gson.fromJson(deliverySt…liveryStatus::class.java)");
        return (DeliveryStatus) deliveryStatus;
    }
}
