/*
 * RxJava consumer run with a Task after confirming that no address was found for an unattended
 * trip. It hides loading, then logs an info line with the trip id and task id under the
 * DeliveryDetailsPresenter tag.
 */
package app.trip.deliverydetails;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryDetails.DeliveryDetailsPresenter;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NoAddressErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDetailsPresenter this$0;

    public NoAddressErrorConsumer(DeliveryDetailsPresenter deliveryDetailsPresenter) {
        this.this$0 = deliveryDetailsPresenter;
    }

    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        DeliveryDetailsView view = this.this$0.view;
        if (view != null) {
            view.hideLoading();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Error on confirm no address found for unattended trip:");
        // Loading is already hidden before these checks. A missing trip or task then throws
        // UninitializedPropertyAccessException instead of logging. With trip T1 and task K9 the
        // line reads "Error on confirm no address found for unattended trip:T1 and task:K9".
        Trip trip = this.this$0.trip;
        if (trip != null) {
            sb.append(trip.getTripId());
            sb.append(" and task:");
            Task task2 = this.this$0.task;
            if (task2 != null) {
                sb.append(task2.getId());
                AppUtilsKt.logInfo("DeliveryDetailsPresenter", sb.toString());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }
}
