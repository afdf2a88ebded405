/*
 * Error callback that logs a Throwable under the presenter's log tag with a fixed message and
 * returns Unit, leaving the view untouched.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanPickupLoadErrorLogger extends Lambda implements Function1 {
    public final ScanPickupItemsPresenter presenter;

    @Override
    public Object invoke(Object object) {
        Throwable error = (Throwable) object;
        // A null error throws here instead of being logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        AppUtilsKt.logError("ScanPickupItemsPresenter", error, "Error on loading updating scanned tote");
        return Unit.INSTANCE;
    }

    public ScanPickupLoadErrorLogger(ScanPickupItemsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
