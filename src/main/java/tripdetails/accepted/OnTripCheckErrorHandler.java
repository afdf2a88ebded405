/*
 * Error callback for the check for a trip in progress. It resets the view state with false and
 * then logs the failure with a message that names this check.
 */
package tripdetails.accepted;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnTripCheckErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TripDetailsAcceptedPresenter presenter;

    public OnTripCheckErrorHandler(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        super(1);
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Throwable throwable) {
        invoke2(throwable);
        return Unit.INSTANCE;
    }

    public final void invoke2(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // Passing false makes a failed check behave as if no trip were in progress.
        TripDetailsAcceptedPresenter.updateViewState(this.presenter, false);
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error on checking for trip in progress");
    }
}
