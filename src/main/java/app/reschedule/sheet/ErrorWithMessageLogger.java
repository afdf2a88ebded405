/*
 * Logs a throwable under the presenter's tag and passes the throwable's own message as the log
 * text; ConfirmAction uses it as the error handler of the reschedule flow.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorWithMessageLogger extends Lambda implements Function1 {
    public final ReschedulePresenter presenter;

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(presenter), throwable, throwable.getMessage());
        return Unit.INSTANCE;
    }

    /**
     * The trip and task are accepted but not kept; only the presenter is used.
     */
    public ErrorWithMessageLogger(ReschedulePresenter presenter, Trip trip, Task task) {
        super(1);
        this.presenter = presenter;
    }
}
