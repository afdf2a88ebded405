/*
 * Writes a delivery status to shared preferences as Gson JSON, keyed by the status's own task id,
 * which is the key the load and remove steps use.
 */
package app.delivery.workschedule;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.DeliveryStatus;

import io.reactivex.functions.Action;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SaveDeliveryStatusAction implements Action {
    public final DeliveryStatus deliveryStatus;
    public final DeliveryStatusRepository repository;

    public SaveDeliveryStatusAction(DeliveryStatusRepository repository2, DeliveryStatus deliveryStatus2) {
        this.repository = repository2;
        this.deliveryStatus = deliveryStatus2;
    }

    @Override
    public final void run() {
        DeliveryStatusLocalDataSource localDataSource = this.repository.localDataSource;
        DeliveryStatus deliveryStatus2 = this.deliveryStatus;
        Objects.requireNonNull(localDataSource);
        Intrinsics.checkNotNullParameter(deliveryStatus2, "deliveryStatus");
        SharedPreferences sharedPreferences = localDataSource.sharedPreferences;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "mSharedPreferences");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        // Saving a second status with the same task id replaces the first, so each task keeps at
        // most one stored status. The key comes from the status itself, not from a separate
        // argument.
        edit.putString(deliveryStatus2.getTaskId(), localDataSource.gson.toJson(deliveryStatus2));
        // apply makes the new value visible to readers immediately while the disk write happens in
        // the background.
        edit.apply();
    }
}
