/*
 * Handles a failed confirm-location check by going ahead with the arrival anyway. invoke first
 * calls arriveAtCustomer on the presenter with the stored location and task, then logs the error
 * under the presenter's tag with a fixed message.
 */
package app.delivery.progress;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmLocationErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final DeliveryProgressPresenter presenter;
    public final Task task;
    public final Location location;

    public ConfirmLocationErrorHandler(DeliveryProgressPresenter deliveryProgressPresenter, Location location, Task task) {
        super(1);
        this.presenter = deliveryProgressPresenter;
        this.location = location;
        this.task = task;
    }

    @Override
    public Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The arrival is recorded before the log call, so the driver's arrival does not depend on
        // logging succeeding.
        this.presenter.arriveAtCustomer(this.location, this.task);
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, "Something went wrong while verifying confirmlocation of driver");
        return Unit.INSTANCE;
    }
}
