/*
 * Loads the current trip into the pickup view and carries out the arrival step for it.
 * loadCurrentTrip fetches the trip, stores it, and picks the title, header, task or detail panel
 * and door number from its type and shift start. processTripAction records the arrival through the
 * trip manager. For DDU_SC trips it sets the current trip and applies ArrivedAtCustomerTransform;
 * for every other type it updates the status to ARRIVED_AT_STORE. Tracking and loading hooks run
 * around each request, and every subscription is handed to addDisposable.
 */
package app.belnerel.trip;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;

import java.util.Objects;

import app.support.DateUtils2;
import app.support.NetworkStatus;
import app.util.AppUtilsKt;
import app.util2.DisposableHolder;
import app.util2.RxSchedulers;
import app.util2.RxTransformers;
import app.trip.status.ArrivedAtCustomerTransform;
import app.trip.status.TripManager;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

import unnamed.StoreArrivalAction;

/**
 * Presenter for the belnerel pickup screen. trip is set only by a successful loadCurrentTrip, and
 * getTrip and every action below depend on that.
 */
public final class TripDetailsPresenter2 extends DisposableHolder<BelnerelPickupView> {
	/**
	 * Supplies tripRepository for fetching, setting and updating trips, and is passed with the
	 * trip to each success and error hook built in processTripAction.
	 */
	public final PickupDependencies interactor;
	/**
	 * Checked before either arrival request; when offline, processTripAction only shows a network
	 * error and sends nothing.
	 */
	public final NetworkStatus networkUtils;
	public BelnerelTrip trip;

	public TripDetailsPresenter2(PickupDependencies pickupDependencies, NetworkStatus networkStatus) {
		Intrinsics.checkNotNullParameter(pickupDependencies, "interactor");
		Intrinsics.checkNotNullParameter(networkStatus, "networkUtils");
		this.interactor = pickupDependencies;
		this.networkUtils = networkStatus;
	}

	/**
	 * Throws UninitializedPropertyAccessException naming "trip" until a load succeeds, so
	 * processTripAction, routeByTripType and navigateToPickupLocation all fail this way before the
	 * first load.
	 */
	public final BelnerelTrip getTrip() {
		BelnerelTrip belnerelTrip = this.trip;
		if (belnerelTrip != null) {
			return belnerelTrip;
		}
		Intrinsics.throwUninitializedPropertyAccessException("trip");
		throw null;
	}

	/**
	 * forceRefresh is passed straight to fetchCurrentTrip. The refresh and loading indicators are
	 * cleared in doFinally, so they go away after both success and error.
	 */
	public final void loadCurrentTrip(boolean forceRefresh) {
		Single<BelnerelTrip> currentTrip = this.interactor.tripRepository.fetchCurrentTrip(forceRefresh).doOnSubscribe(new Consumer<Disposable>() {
			@Override
			public void accept(Disposable disposable) {
				TripDetailsPresenter2.this.value.showLoading();
			}
		}).doFinally(new Action() {
			@Override
			public final void run() {
				TripDetailsPresenter2.this.value.hideRefreshing();
				TripDetailsPresenter2.this.value.hideLoading();
			}
		});
		Consumer<BelnerelTrip> onTripLoaded = new Consumer<BelnerelTrip>() {
			@Override
			public void accept(BelnerelTrip belnerelTrip) {
				TripDetailsPresenter2 tripDetailsPresenter2 = TripDetailsPresenter2.this;
				Intrinsics.checkNotNullExpressionValue(belnerelTrip, "it");
				Objects.requireNonNull(tripDetailsPresenter2);
				TripType type = belnerelTrip.getType();
				TripType tripType = TripType.DDU_SC;
				// Uses the same DDU_SC test as the panel choice below: title_deliver for DDU_SC
				// and pickup for every other type.
				tripDetailsPresenter2.value.showMessageRes(type == tripType ? R.string.title_deliver : R.string.pickup);
				TripDetailsPresenter2.this.trip = belnerelTrip;
				// The header depends on enum position, not on a named constant: ordinal 2 gives
				// the crossdock header, 3 the deliver-at-sort-center header, and any other
				// position the pickup-at-sort-center header. Reordering TripType therefore changes
				// which header shows.
				int ordinal = belnerelTrip.getType().ordinal();
				if (ordinal == 2) {
					TripDetailsPresenter2.this.value.showPickupAtCrossdockHeader();
				} else if (ordinal != 3) {
					TripDetailsPresenter2.this.value.showPickupAtSortCenterHeader();
				} else {
					TripDetailsPresenter2.this.value.showDeliverAtSortCenterHeader();
				}
				if (belnerelTrip.getType() == tripType) {
					// Only the first delivery task is shown; when the task list is empty,
					// firstOrNull passes null to the view.
					TripDetailsPresenter2.this.value.showBelnerelTask(kotlin.collections.CollectionsKt.firstOrNull(belnerelTrip.getDeliveryTasks()));
				} else {
					TripDetailsPresenter2.this.value.showTripDetails(belnerelTrip);
				}
				BelnerelTrip loadedTrip = TripDetailsPresenter2.this.trip;
				if (loadedTrip == null) {
					Intrinsics.throwUninitializedPropertyAccessException("trip");
					throw null;
				} else if (DateUtils2.isWithinMinutes(loadedTrip.getDisplayShiftStart(), 120)) {
					TripDetailsPresenter2.this.value.showDefaultDoorNumber();
				} else {
					BelnerelPickupView belnerelPickupView = TripDetailsPresenter2.this.value;
					BelnerelTrip savedTrip = TripDetailsPresenter2.this.trip;
					if (savedTrip != null) {
						belnerelPickupView.showDoorNumber(savedTrip.getPickupLocation().getLoadingDockNumber());
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("trip");
						throw null;
					}
				}
			}
		};
		// A failed load leaves trip unchanged, so the previous trip still backs getTrip and the
		// actions.
		Consumer<Throwable> onLoadError = new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				TripDetailsPresenter2.this.value.hideRefreshing();
				TripDetailsPresenter2.this.value.showNetworkError();
				AppUtilsKt.logError(AppUtilsKt.getTagName(TripDetailsPresenter2.this), throwable, "Error on load current trip");
			}
		};
		addDisposable(currentTrip.subscribe(onTripLoaded, onLoadError));
	}

	// Opens the next step that fits the current trip's type.
	public static final void routeByTripType(TripDetailsPresenter2 tripDetailsPresenter2) {
		// Dispatches on ordinal, like the header choice in loadCurrentTrip: 1 opens the pickup
		// load dialog, 2 the scan-and-load dialog, 3 calls retryAfterError, and any other position
		// calls reloadTrip.
		int ordinal = tripDetailsPresenter2.getTrip().getType().ordinal();
		if (ordinal == 1) {
			tripDetailsPresenter2.value.showPickupLoadDialog();
		} else if (ordinal == 2) {
			tripDetailsPresenter2.value.showScanAndLoadDialog();
		} else if (ordinal != 3) {
			tripDetailsPresenter2.value.reloadTrip();
		} else {
			tripDetailsPresenter2.value.retryAfterError();
		}
	}

	public final void processTripAction() {
		// getTrip runs before the network check, so when no trip is loaded this throws even while
		// offline.
		if (getTrip().getType() == TripType.DDU_SC) {
			if (!this.networkUtils.isOnline()) {
				this.value.showNetworkError();
			} else {
				PickupDependencies pickupDependencies = this.interactor;
				BelnerelTrip belnerelTrip = getTrip();
				Objects.requireNonNull(pickupDependencies);
				Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
				TripManager tripRepository = pickupDependencies.tripRepository;
				Objects.requireNonNull(tripRepository);
				Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
				// DDU_SC arrival: the trip is first set as current, and ArrivedAtCustomerTransform
				// is then flat-mapped over that result with the same trip manager. The second step
				// starts only after the first succeeds.
				Single currentTripSet = tripRepository.setCurrentTrip(belnerelTrip);
				ArrivedAtCustomerTransform setCurrentTripFunction = new ArrivedAtCustomerTransform<>(tripRepository);
				Single mapped = new io.reactivex.internal.operators.single.SingleFlatMap<>(currentTripSet, setCurrentTripFunction);
				Intrinsics.checkNotNullExpressionValue(mapped, "setCurrentTrip(trip).fla\u2026askStatusType.REJECTED) }");
				// Work runs on the IO scheduler and results are observed on the main scheduler,
				// where the success and error hooks below run.
				Single scheduled = mapped.subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER);
				ArrivedAtCustomerConsumer arrivalTracker = new ArrivedAtCustomerConsumer(pickupDependencies, belnerelTrip);
				// Hooks wrap the stream from the inside out: the success and error trackers wrap
				// the scheduled single, and the loading hooks wrap those. The trackers therefore
				// fire before ReloadConsumer or ConfirmArrivalErrorConsumer.
				io.reactivex.internal.operators.single.SingleDoOnSuccess tracked = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(scheduled, arrivalTracker);
				ArrivedAtCustomerErrorConsumer arrivalErrorTracker = new ArrivedAtCustomerErrorConsumer(pickupDependencies, belnerelTrip);
				io.reactivex.internal.operators.single.SingleDoOnError errorTracked = new io.reactivex.internal.operators.single.SingleDoOnError<>(tracked, arrivalErrorTracker);
				Intrinsics.checkNotNullExpressionValue(errorTracked, "DefaultSingle.create(tri\u2026mer's location \", trip) }");
				ShowLoadingConsumer subscribeHandler = new ShowLoadingConsumer(this);
				io.reactivex.internal.operators.single.SingleDoOnSubscribe withSubscribe = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(errorTracked, subscribeHandler);
				HideLoadingAction finallyHandler = new HideLoadingAction(this);
				addDisposable(new io.reactivex.internal.operators.single.SingleDoFinally<>(withSubscribe, finallyHandler).subscribe(new ReloadConsumer(this), new ConfirmArrivalErrorConsumer(this)));
			}
		} else if (!this.networkUtils.isOnline()) {
			this.value.showNetworkError();
		} else {
			PickupDependencies pickupDependencies = this.interactor;
			BelnerelTrip belnerelTrip = getTrip();
			Objects.requireNonNull(pickupDependencies);
			Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
			TripManager tripRepository = pickupDependencies.tripRepository;
			Objects.requireNonNull(tripRepository);
			// Store arrival is a single status update to ARRIVED_AT_STORE; the trip itself goes
			// only to the completion and error hooks.
			Completable h = tripRepository.updateTripStatus(TripStatus.ARRIVED_AT_STORE).subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER).doOnComplete(new ArrivedAtStoreTracker(pickupDependencies, belnerelTrip))
					.doOnError(new ArrivedAtStoreErrorConsumer(pickupDependencies, belnerelTrip));
			Intrinsics.checkNotNullExpressionValue(h, "DefaultCompletable.creat\u2026ore\", trip)\n            }");
			Completable withSubscribe = h.doOnSubscribe(new ShowLoadingOnSubscribeConsumer(this));
			// StoreArrivalAction is built twice with this presenter: with 0 as the finally action
			// and with 1 as the completion callback passed to subscribe.
			StoreArrivalAction finallyAction = new StoreArrivalAction(0, this);
			addDisposable(new io.reactivex.internal.operators.completable.CompletableDoFinally(withSubscribe, finallyAction).subscribe(new StoreArrivalAction(1, this), new ConfirmArrivalFailureConsumer(this)));
		}
	}

	/**
	 * Navigates to the location the screen shows: the first delivery task's drop-off for DDU_SC
	 * trips, the trip's pickup location for the others.
	 */
	public final void navigateToPickupLocation() {
		BelnerelTrip belnerelTrip = getTrip();
		com.miroro.swift.belnerel.model.BelnerelLocation location = belnerelTrip.getPickupLocation();
		if (belnerelTrip.getType() == TripType.DDU_SC) {
			com.miroro.swift.belnerel.model.BelnerelTask task = kotlin.collections.CollectionsKt.firstOrNull(belnerelTrip.getDeliveryTasks());
			// When a DDU_SC trip has no delivery tasks, location becomes null and no navigation
			// happens; the pickup location is not used as a fallback.
			location = task != null ? task.getDropOffLocation() : null;
		}
		if (location != null) {
			this.value.navigateToAddress(location.getShortAddress(), location.getLatLng());
		}
	}
}
