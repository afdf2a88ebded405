/*
 * Error callback that only logs the failure under the presenter's tag with no added message.
 * Unlike OnTripCheckErrorHandler, it does not reset the view state.
 */
package tripdetails.accepted;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogTripCheckErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TripDetailsAcceptedPresenter presenter;

    public LogTripCheckErrorHandler(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        super(1);
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Throwable throwable) {
        invoke2(throwable);
        return Unit.INSTANCE;
    }

    public final void invoke2(Throwable throwable) {
        // A null throwable throws here, before the log call.
        Intrinsics.checkNotNullParameter(throwable, "it");
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
