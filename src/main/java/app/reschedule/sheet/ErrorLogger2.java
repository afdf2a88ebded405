/*
 * Logs a Throwable under the presenter's tag name and passes null as the message argument, where
 * ErrorMessageLogger passes the throwable's message; a null throwable is rejected before logging.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger2 extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final ReschedulePresenter presenter;

    @Override
    public Unit invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(presenter), throwable, null);
        return Unit.INSTANCE;
    }

    public ErrorLogger2(ReschedulePresenter presenter) {
        // Arity 1 marks this Lambda as a function of one argument.
        super(1);
        this.presenter = presenter;
    }
}
