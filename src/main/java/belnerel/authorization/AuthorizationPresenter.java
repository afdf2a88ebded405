/*
 * Loads the current trip for the authorization screen and decides what the view shows: the access
 * code, the trip type, whether the access instruction appears and whether proceed is enabled.
 * Loading runs as an Rx subscription. Its start shows a progress bar and its end hides both
 * progress indicators. Success stores the trip and drives the view; failure shows a network error
 * and logs. The view reference value, from DisposableHolder, must be set before loadTrip because
 * every callback dereferences it unchecked. Each subscription is registered through addDisposable.
 */
package belnerel.authorization;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.util2.DisposableHolder;
import app.support.DateUtils2;
import app.belnerel.trip.PickupDependencies;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationPresenter extends DisposableHolder<AuthorizationView> {
    /**
     * Null until the first successful load and replaced by each later one. ArriveAtDockDoorAction
     * reads it to decide whether to report arrival.
     */
    public BelnerelTrip trip;
    /**
     * Supplies tripRepository for loading and tripUseCase for the arrival status update.
     */
    public final PickupDependencies interactor;

    public static final class ShowLoadingConsumer implements io.reactivex.functions.Consumer {
        public final AuthorizationPresenter presenter;

        public ShowLoadingConsumer(AuthorizationPresenter authorizationPresenter) {
            this.presenter = authorizationPresenter;
        }

        @Override
        public void accept(Object obj) {
            this.presenter.value.showLoading();
        }
    }

    public static final class LoadingFinishedAction implements io.reactivex.functions.Action {
        public final AuthorizationPresenter presenter;

        public LoadingFinishedAction(AuthorizationPresenter authorizationPresenter) {
            this.presenter = authorizationPresenter;
        }

        @Override
        public final void run() {
            // Runs through doFinally, so both indicators are cleared whether the load succeeds,
            // fails or is disposed.
            this.presenter.value.hideRefresh();
            this.presenter.value.hideLoading();
        }
    }

    public static final class TripLoadedConsumer implements io.reactivex.functions.Consumer {
        public final AuthorizationPresenter presenter;

        public TripLoadedConsumer(AuthorizationPresenter authorizationPresenter) {
            this.presenter = authorizationPresenter;
        }

        @Override
        public void accept(Object obj) {
            BelnerelTrip belnerelTrip = (BelnerelTrip) obj;
            AuthorizationPresenter authorizationPresenter = this.presenter;
            Intrinsics.checkNotNullExpressionValue(belnerelTrip, "it");
            // Stored before the view is updated, so the checks below and later swipes see this
            // trip.
            authorizationPresenter.trip = belnerelTrip;
            this.presenter.value.showAccessCode(belnerelTrip.getAccessCode());
            this.presenter.value.showTripType(belnerelTrip.getType());
            boolean hasAccessCode = true;
            // With an empty access code the instruction is hidden and proceed is disabled.
            if (belnerelTrip.getAccessCode().length() > 0) {
                BelnerelTrip trip = this.presenter.trip;
                if (trip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                } else if (DateUtils2.isWithinMinutes(trip.getDisplayShiftStart(), 120)) {
                    this.presenter.value.showAccessInstruction();
                    this.presenter.value.disableProceedButton();
                    return;
                } else {
                    this.presenter.value.hideAccessInstruction();
                    // The outer branch already required a non-empty code, so hasAccessCode stays
                    // true here and proceed is enabled.
                    if (belnerelTrip.getAccessCode().length() <= 0) {
                        hasAccessCode = false;
                    }
                    if (hasAccessCode) {
                        this.presenter.value.showProceedButton();
                    } else {
                        this.presenter.value.disableProceedButton();
                    }
                }
            } else {
                this.presenter.value.hideAccessInstruction();
                this.presenter.value.disableProceedButton();
            }
        }
    }

    public static final class TripErrorConsumer implements io.reactivex.functions.Consumer {
        public final AuthorizationPresenter presenter;

        public TripErrorConsumer(AuthorizationPresenter authorizationPresenter) {
            this.presenter = authorizationPresenter;
        }

        @Override
        public void accept(Object obj) {
            Throwable throwable = (Throwable) obj;
            this.presenter.value.hideRefresh();
            // The spinner is stopped here and again by doFinally afterwards.
            this.presenter.value.showNetworkError();
            app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, "Error on load current trip");
        }
    }

    public AuthorizationPresenter(PickupDependencies pickupDependencies) {
        Intrinsics.checkNotNullParameter(pickupDependencies, "interactor");
        this.interactor = pickupDependencies;
    }

    /**
     * forceRefresh goes straight to getCurrentTrip: false on first show, true from pull-to-refresh. The
     * subscription is tracked for disposal.
     */
    public final void loadTrip(boolean forceRefresh) {
        addDisposable(this.interactor.tripRepository.fetchCurrentTrip(forceRefresh)
                .doOnSubscribe(new ShowLoadingConsumer(this))
                .doFinally(new LoadingFinishedAction(this))
                .subscribe(new TripLoadedConsumer(this), new TripErrorConsumer(this)));
    }
}
