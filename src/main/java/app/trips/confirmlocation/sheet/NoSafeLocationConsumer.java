/*
 * When a Task arrives, tells the view to show the no-safe-location message and then logs an info
 * line naming the trip id.
 */
package app.trips.confirmlocation.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationPresenter;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class NoSafeLocationConsumer<T> implements Consumer {
    public final ConfirmLocationPresenter presenter;

    public NoSafeLocationConsumer(ConfirmLocationPresenter confirmLocationPresenter) {
        this.presenter = confirmLocationPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        Task task = (Task) obj;
        ConfirmLocationView confirmLocationView = this.presenter.view;
        // With no view attached the message is skipped, but the logging still happens.
        if (confirmLocationView != null) {
            confirmLocationView.showNoSafeLocationMessage();
        }
        String tagName = AppUtilsKt.getTagName(this.presenter);
        StringBuilder builder = Helpers.createBuilderFrom("Confirm no safe location for trip:");
        Trip trip = this.presenter.trip;
        // The trip id is appended after the prefix. If the trip is missing, the error is thrown
        // after the message was already shown.
        if (trip != null) {
            builder.append(trip.getTripId());
            AppUtilsKt.logInfo(tagName, builder.toString());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }
}
