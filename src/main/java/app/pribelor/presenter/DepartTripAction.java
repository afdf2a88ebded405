package app.pribelor.presenter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;

import java.util.Objects;

import app.trip.status.TripManager;
import app.util2.RxTransformers;
import r1.b.Completable;
import r1.b.z.Disposable;
import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Swipe handler bound in showDepartButton. It sets DISPATCHED, in the same shape as
 * proceedToCheckout but with its own tracking and error callbacks.
 */
public final class DepartTripAction
        extends Lambda
        implements Function0 {
    public final ManifestReviewFragment fragment;

    public DepartTripAction(ManifestReviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        BottomSheetBehavior<View> behavior = this.fragment.moreOptionsBehavior;
        if (behavior != null) {
            m1.c0.b.G(behavior);
        }

        // Without a current trip nothing is sent, so a swipe made before a trip is loaded is
        // dropped silently.
        ManifestReviewPresenter presenter = this.fragment.getPresenter();
        BelnerelTrip trip = presenter.currentTrip;
        if (trip != null) {
            BelnerelTripInteractor interactor = presenter.interactor;
            Objects.requireNonNull(interactor);
            Intrinsics.e(trip, "trip");
            TripManager tripRepository = interactor.tripRepository;
            Objects.requireNonNull(tripRepository);
            Completable departCompletable = tripRepository.updateTripStatus(TripStatus.DISPATCHED).s(RxTransformers.IO_SCHEDULER)
                    .l(RxTransformers.MAIN_SCHEDULER)
                    .g(new DepartTrackingAction(interactor, trip))
                    .h(new DepartErrorHandler<>(interactor, trip));
            Intrinsics.d(departCompletable, "DefaultCompletable.creat… on depart trip\", trip) }");
            Completable withProgress = m1.c0.b.q(departCompletable)
                    .j(new ManifestLoadingConsumer<>(presenter));
            DepartTripStepAction finallyAction = new DepartTripStepAction(0, presenter);
            Disposable disposable = new r1.b.b0.e.a.d(withProgress, finallyAction)
                    .q(new DepartTripStepAction(1, presenter), new DepartTripErrorConsumer<>(presenter));
            Intrinsics.d(disposable, "interactor.departTrip(tr…kBar()\n                })");
            // Kept with the presenter's disposables so it can be released together with them.
            presenter.addDisposable(disposable);
        }

        return Unit.a;
    }
}
