/*
 * Deletes the stored delivery status for one task id from shared preferences. It is the deferred
 * cleanup step that runs after a successful upload.
 */
package app.delivery.workschedule;

import android.content.SharedPreferences;

import io.reactivex.functions.Action;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveDeliveryStatusAction implements Action {
    public final DeliveryStatusRepository repository;
    public final String taskId;

    public RemoveDeliveryStatusAction(DeliveryStatusRepository deliveryStatusRepository, String taskId) {
        this.repository = deliveryStatusRepository;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DeliveryStatusLocalDataSource localDataSource = this.repository.localDataSource;
        String taskId = this.taskId;
        Objects.requireNonNull(localDataSource);
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        SharedPreferences sharedPreferences = localDataSource.sharedPreferences;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "mSharedPreferences");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        // Removing a key that is not present leaves the preferences unchanged, so running this
        // twice for the same task has no further effect.
        edit.remove(taskId);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // run returns without waiting for the disk write.
        edit.apply();
    }
}
