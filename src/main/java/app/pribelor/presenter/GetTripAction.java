package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;

import r1.b.z.Disposable;
import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Click handler for the scan-more-loads button set in showTripLoading. It refetches the current
 * trip by id, shows progress while waiting, and hands the result to TripStatusConsumer.
 */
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
        // No current trip means no request, so the button does nothing until one is loaded.
        if (trip != null) {
            Disposable disposable = m1.c0.b.s(presenter.interactor.getTrip(trip.getTripId()))
                    .h(new LoadingStartConsumer<>(presenter))
                    .f(new LoadingEndAction(presenter))
                    .v(new TripStatusConsumer<>(presenter), new TripStatusErrorConsumer<>(presenter));
            Intrinsics.d(disposable, "interactor.getTrip(trip.…kBar()\n                })");
            presenter.addDisposable(disposable);
        }

        return Unit.a;
    }

}
