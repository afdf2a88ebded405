/*
 * Error callback for loading the trip and its task list. It logs the Throwable under the
 * presenter's tag with a fixed message and returns Unit, leaving the view as it was, so no error
 * state is shown.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskListErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final DeliveryProgressPresenter presenter;

    public TaskListErrorHandler(DeliveryProgressPresenter deliveryProgressPresenter) {
        super(1);
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, "Something went wrong on getting task list and trip");
        return Unit.INSTANCE;
    }
}
