/*
 * Callback that forwards each boolean value from a stream to the presenter's updateViewState, so
 * the screen's state follows every emission.
 */
package tripdetails.accepted;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnLoadingChangedHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final TripDetailsAcceptedPresenter presenter;

    public OnLoadingChangedHandler(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        super(1);
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean tripInProgress) {
        invoke2(tripInProgress);
        return Unit.INSTANCE;
    }

    public final void invoke2(Boolean it) {
        TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter = this.presenter;
        // A null Boolean throws here instead of reaching updateViewState, which takes the flag
        // exactly as emitted.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        TripDetailsAcceptedPresenter.updateViewState(tripDetailsAcceptedPresenter, it);
    }
}
