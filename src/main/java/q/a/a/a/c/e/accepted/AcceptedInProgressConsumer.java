/*
 * RxJava consumer that passes each Boolean loading flag to the presenter's updateLoadingState,
 * which is declared on BaseTripDetailsPresenter.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.BaseTripDetailsPresenter;
import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptedInProgressConsumer<T> implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedInProgressConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        Boolean loading = (Boolean) o;
        // The call goes through the base type because updateLoadingState is reachable from there.
        BaseTripDetailsPresenter baseTripDetailsPresenter = this.presenter;
        // A null item fails here, before it is unboxed, so updateLoadingState only ever gets true
        // or false.
        Intrinsics.checkNotNullExpressionValue(loading, "it");
        baseTripDetailsPresenter.updateLoadingState(loading.booleanValue());
    }
}
