/*
 * Stateless error callback that logs a failure to move the trip to loading status. It provides one
 * shared INSTANCE, although its constructor is also public.
 */
package app.trips.scanpickup;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateStatusErrorLogger extends Lambda implements Function1 {
    public static final UpdateStatusErrorLogger INSTANCE = new UpdateStatusErrorLogger();

    public UpdateStatusErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        Throwable error = (Throwable) object;
        // A null error throws here, before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        AppUtilsKt.logError("ScanPickupItemsPresenter", error, "Error on updating trip status to loading");
        return Unit.INSTANCE;
    }
}
