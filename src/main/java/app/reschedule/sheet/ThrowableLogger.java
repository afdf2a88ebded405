/*
 * Logs a Throwable under the presenter's tag name together with its message, the same output
 * ErrorMessageLogger produces; the throwable must be non-null.
 */
package app.reschedule.sheet;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrowableLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ReschedulePresenter presenter;

    public ThrowableLogger(ReschedulePresenter presenter, Trip trip, Task task, Location location) {
        // Arity 1 marks this Lambda as a function of one argument.
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Throwable th) {
        Throwable throwable = th;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // The message may be null and is passed on unchanged.
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, throwable.getMessage());
        return Unit.INSTANCE;
    }
}
