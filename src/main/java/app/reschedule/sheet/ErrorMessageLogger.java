/*
 * Logs a Throwable under the presenter's tag name together with the throwable's own message, which
 * may be null; a null throwable itself is rejected before anything is logged.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final ReschedulePresenter presenter;

    @Override
    public Unit invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // The tag is derived from the presenter on each call.
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(presenter), throwable, throwable.getMessage());
        return Unit.INSTANCE;
    }

    public ErrorMessageLogger(ReschedulePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
