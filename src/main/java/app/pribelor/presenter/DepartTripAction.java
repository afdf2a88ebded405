/*
 * Runs when the depart button is swiped, as installed by ManifestReviewFragment.showDepartButton.
 * It collapses the more-options sheet. Only if the presenter holds a current trip does it set the
 * trip status to DISPATCHED and wire the result to analytics, the loading view and the presenter's
 * RetryOrDismissAction handlers. The subscription is handed to the presenter, and the function
 * returns Unit either way.
 */
package app.pribelor.presenter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;

import java.util.Objects;

import app.trip.status.TripManager;
import app.util2.RxTransformers;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
        // The behavior is null after onDestroyView or before any sheet was created, and then the
        // collapse is skipped.
        if (behavior != null) {
            app.util.AppUtilsKt.collapseSheet(behavior);
        }

        ManifestReviewPresenter presenter = this.fragment.getPresenter();
        BelnerelTrip trip = presenter.currentTrip;
        if (trip != null) {
            BelnerelTripInteractor interactor = presenter.interactor;
            Objects.requireNonNull(interactor);
            Intrinsics.checkNotNullParameter(trip, "trip");
            TripManager tripRepository = interactor.tripRepository;
            Objects.requireNonNull(tripRepository);
            // This has the same shape as proceedToCheckout: the write runs on the IO scheduler and
            // the tracking callbacks run on the main scheduler.
            Completable departCompletable = tripRepository.updateTripStatus(TripStatus.DISPATCHED).subscribeOn(RxTransformers.IO_SCHEDULER)
                    .observeOn(RxTransformers.MAIN_SCHEDULER)
                    .doOnComplete(new DepartTrackingAction(interactor, trip))
                    .doOnError(new DepartErrorHandler<>(interactor, trip));
            Intrinsics.checkNotNullExpressionValue(departCompletable, "DefaultCompletable.creat… on depart trip\", trip) }");
            // The loading consumer fires when the stream is subscribed, before the status write
            // starts.
            Completable withProgress = app.util.AppUtilsKt.applySchedulersCompletable(departCompletable)
                    .doOnSubscribe(new ManifestLoadingConsumer<>(presenter));
            com.miroro.swift.belnerel.trips.pribeLorContainer.RetryOrDismissAction finallyAction = new com.miroro.swift.belnerel.trips.pribeLorContainer.RetryOrDismissAction(0, presenter);
            // CompletableDoFinally runs finallyAction once after completion, error or disposal;
            // the success action is a second RetryOrDismissAction built with a different first
            // argument.
            Disposable disposable = new io.reactivex.internal.operators.completable.CompletableDoFinally(withProgress, finallyAction)
                    .subscribe(new com.miroro.swift.belnerel.trips.pribeLorContainer.RetryOrDismissAction(1, presenter), new DepartTripErrorConsumer<>(presenter));
            Intrinsics.checkNotNullExpressionValue(disposable, "interactor.departTrip(tr…kBar()\n                })");
            presenter.addDisposable(disposable);
        }

        return Unit.INSTANCE;
    }
}
