/*
 * When invoked, picks one of three paths from the presenter's state. A completed trip is set as
 * the current trip on the IO scheduler, and the result is delivered on the main scheduler. An
 * incomplete trip is started only when online, with analytics logged on completion or error before
 * the view reacts. Offline, the view shows an error at once. Each subscription is added to the
 * presenter's disposables, and the function returns Unit.
 */
package app.tripreport;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.tripReport.TripReportActivity;

import app.util2.RxSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartTripAction extends Lambda implements Function0 {
    public final TripReportActivity activity;

    public StartTripAction(TripReportActivity tripReportActivity) {
        super(0);
        this.activity = tripReportActivity;
    }

    @Override
    public Object invoke() {
        TripReportPresenter presenter = this.activity.presenter;
        if (presenter.trip.isCompleted()) {
            TripInteractor interactor = presenter.interactor;
            BelnerelTrip currentTrip = presenter.trip;
            presenter.addDisposable(interactor.tripRepository.setCurrentTrip(currentTrip).subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).subscribe(new TripSuccessConsumer<>(presenter), new TripErrorConsumer<>(presenter)));
        } else if (presenter.networkUtils.isOnline()) {
            BelnerelTrip currentTrip = presenter.trip;
            TripInteractor interactor = presenter.interactor;
            presenter.addDisposable(interactor.tripRepository.startTrip(currentTrip).doOnComplete(new TripLoggingAction(interactor, currentTrip)).doOnError(new PickupErrorConsumer<>(interactor, currentTrip)).subscribe(new AlneZaAction(presenter), new StartTripErrorConsumer<>(presenter)));
        } else {
            presenter.value.showError();
        }
        return Unit.INSTANCE;
    }
}
