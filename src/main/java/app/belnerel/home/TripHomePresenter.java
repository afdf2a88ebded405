/*
 * Loads the driver and then that driver's trips for the home screen, driving the TripHomeView held
 * in value. refreshTrips is the entry point: it fetches the driver off the main thread, stores it
 * in driver, then calls loadTrips. loadTrips reads that stored field, so it must not run before a
 * driver has been stored. Each Rx chain is registered through addDisposable, and results arrive on
 * the main scheduler so view calls run there.
 */
package app.belnerel.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.ArrayList;
import java.util.List;

import app.support.NetworkStatus;
import app.trip.status.TripManager;
import app.trip.status.DriverTripsMapper;
import app.util2.DisposableHolder;
import app.util2.RxSchedulers;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class TripHomePresenter extends DisposableHolder<TripHomeView> {
    public BelnerelTrip selectedTrip;
    public final PublishSubject<BelnerelTrip> tripRefreshSubject;
    public final PublishSubject<BelnerelTrip> tripSubject;
    public Driver driver;
    public List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> homeItems = new ArrayList<>();
    public final TripHomeDependencies interactor;
    public final NetworkStatus networkUtils;
    public List<BelnerelTrip> trips = new ArrayList<>();

    public TripHomePresenter(TripHomeDependencies tripHomeDependencies, NetworkStatus networkStatus) {
        Intrinsics.checkNotNullParameter(tripHomeDependencies, "interactor");
        Intrinsics.checkNotNullParameter(networkStatus, "networkUtils");
        this.interactor = tripHomeDependencies;
        this.networkUtils = networkStatus;
        // Both subjects are PublishSubjects, so a trip pushed into them reaches only the
        // subscribers present at that moment and nothing is replayed.
        PublishSubject<BelnerelTrip> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<BelnerelTrip>()");
        this.tripSubject = subject;
        PublishSubject<BelnerelTrip> refreshSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(refreshSubject, "PublishSubject.create<BelnerelTrip>()");
        this.tripRefreshSubject = refreshSubject;
    }

    public static final void loadTrips(TripHomePresenter presenter, boolean forceRefresh, boolean isSwipeRefresh) {
        Driver driver = presenter.driver;
        if (driver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        // Only an active driver leads to a trip request; an inactive one goes straight to the
        // error state below with no network call.
        if (driver.isActive()) {
            TripHomeDependencies interactor = presenter.interactor;
            TripManager tripRepository = interactor.tripRepository;
            // Fetches the driver again through the trip repository's driver use case and flatMaps
            // it into that driver's trips with DriverTripsMapper.
            Single tripsSingle = tripRepository.driverUseCase.getDriver().flatMap(new DriverTripsMapper<>(tripRepository));
            Scheduler ioScheduler = RxSchedulers.IO_SCHEDULER;
            Single subscribedSingle = tripsSingle.subscribeOn(ioScheduler);
            Scheduler mainScheduler = RxSchedulers.MAIN_SCHEDULER;
            Single observedSingle = subscribedSingle.observeOn(mainScheduler);
            // The interactor sees the raw result first, through UpcomingTripsConsumer on success
            // or UpcomingTripsErrorConsumer on failure, before it is mapped for the home screen.
            Single upcomingTrips = observedSingle.doOnSuccess(new UpcomingTripsConsumer<>(interactor)).doOnError(new UpcomingTripsErrorConsumer<>(interactor));
            Single homeResponse = upcomingTrips.map(HomeTripResponseMapper.INSTANCE);
            Single tripData = homeResponse.subscribeOn(ioScheduler).observeOn(mainScheduler).doOnError(TripLoadErrorHandler.INSTANCE);
            // The loader is shown on subscribe, and LoadingHideAction runs in doFinally, so the
            // loader is hidden after success, error or disposal alike; results go to
            // TripListLoadConsumer and failures to HomeLoadErrorConsumer.
            presenter.addDisposable(tripData.doOnSubscribe(new LoadingIndicatorConsumer<>(presenter, isSwipeRefresh)).doFinally(new LoadingHideAction(presenter)).subscribe(new TripListLoadConsumer<>(presenter), new HomeLoadErrorConsumer<>(presenter)));
        } else {
            // Otherwise reset the trip count and show the network error.
            presenter.value.hideLoading();
            // The count is set to 0 between hiding the loader and showing the network error, so no
            // count left over from an earlier active driver stays visible.
            presenter.setTripCount(0);
            presenter.value.showNetworkError();
        }
    }

    /**
     * Forwards to the view; the inactive-driver path passes 0.
     */
    public final void setTripCount(int i) {
        this.value.showTripCount(i);
    }

    public final void refreshTrips(boolean forceRefresh, boolean isSwipeRefresh) {
        this.value.hideTrips();
        // The driver is requested with getDriverOrFetch(true) on the IO scheduler; every callback
        // below runs on the main scheduler.
        addDisposable(this.interactor.driverUseCase.getDriverOrFetch(true).subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).doOnSubscribe(new Consumer() {
            @Override // Consumer
            public void accept(Object o) {
                TripHomePresenter.this.value.showLoading();
            }
        }).doOnError(new Consumer() {
            @Override // Consumer
            public void accept(Object o) {
                // Only hides the loader; the error itself then reaches the subscribe error
                // consumer below.
                TripHomePresenter.this.value.hideLoading();
            }
        }).subscribe(new Consumer() {
            @Override // Consumer
            public void accept(Object o) {
                Driver driver = (Driver) o;
                // Stored before loadTrips, which reads the driver from this field rather than
                // taking it as an argument.
                TripHomePresenter.this.driver = driver;
                TripHomePresenter.loadTrips(TripHomePresenter.this, forceRefresh, isSwipeRefresh);
            }
        }, new Consumer() {
            @Override // Consumer
            public void accept(Object o) {
                // On failure, the error is logged and trips still load with the driver stored
                // earlier; if none was ever stored, no trips are loaded.
                Throwable throwable = (Throwable) o;
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(TripHomePresenter.this), throwable, null);
                if (TripHomePresenter.this.driver != null) {
                    TripHomePresenter.loadTrips(TripHomePresenter.this, forceRefresh, isSwipeRefresh);
                }
            }
        }));
    }
}
