/*
 * Runs when btnInsertCode is clicked, as installed by ManifestReviewFragment.showTripLoading. If
 * the presenter holds a current trip, it fetches that trip again by id and shows progress on
 * subscribe. It hides the loading overlay when the stream ends, then hands the result to
 * TripStatusConsumer or the error to TripStatusErrorConsumer.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GetTripAction
        extends Lambda
        implements Function0 {
    public final ManifestReviewFragment fragment;

    public GetTripAction(ManifestReviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ManifestReviewPresenter presenter = this.fragment.getPresenter();
        BelnerelTrip trip = presenter.currentTrip;
        // With no current trip the click does nothing.
        if (trip != null) {
            Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(presenter.interactor.getTrip(trip.getTripId()))
                    .doOnSubscribe(new LoadingStartConsumer<>(presenter))
                    .doFinally(new LoadingEndAction(presenter))
                    .subscribe(new TripStatusConsumer<>(presenter), new TripStatusErrorConsumer<>(presenter));
            Intrinsics.checkNotNullExpressionValue(disposable, "interactor.getTrip(trip.…kBar()\n                })");
            presenter.addDisposable(disposable);
        }

        return Unit.INSTANCE;
    }

}
