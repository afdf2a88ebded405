/*
 * Logs a throwable from a presenter stream under the presenter's tag with no extra message; the
 * sheet uses it for errors on the list-refresh stream, and it returns Unit to fit Kotlin's
 * one-argument function type.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public final ReschedulePresenter presenter;

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(presenter), throwable, null);
        return Unit.INSTANCE;
    }

    public ErrorLogger(ReschedulePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
