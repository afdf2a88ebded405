/*
 * Holds the last loaded trip and the last submitted door number, so a door can only be checked
 * once loadCurrentTrip has delivered a trip. loadCurrentTrip fetches through the interactor's
 * TripManager, shows loading while subscribed, stops both spinners on every outcome and hands the
 * trip to the view. Its subscription goes into the presenter's disposables, which dispose clears.
 * Each view call is guarded because no view may be attached.
 */
package app.belnerel.doorscan;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;
import app.util.AppUtilsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Presenter of the dock door scan: loads the current trip and checks a scanned or typed door
 * number against the trip's loading dock.
 */
public final class DoorScanPresenter extends LifecyclePresenter<DoorScanView> {
    public final DoorScanInteractor interactor;
    public final BelnerelEventTracker analyticsManager;
    /**
     * Set only by a successful load; ScanErrorHandler also reads it to attach the trip to error
     * tracking.
     */
    public BelnerelTrip trip;
    /**
     * The last number that got past the null checks in submitDoorNumber, whether it matched or
     * not.
     */
    public String doorNum;
    /** Torch on; the view shows it on the torch icon. */
    public boolean manualMode;

    public DoorScanPresenter(DoorScanInteractor interactor, BelnerelEventTracker analyticsManager) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.interactor = interactor;
        this.analyticsManager = analyticsManager;
    }

    public final void dispose() {
        // Cancels a running trip fetch, so its callbacks no longer reach the view.
        if (this.disposables != null) {
            this.disposables.clear();
        }
    }

    public final void setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
        if (this.view != null) {
            // The view reads manualMode back to redraw its scan mode, so the field is set before
            // this call.
            this.view.showScanMode();
        }
    }

    /**
     * forceNet goes straight to TripManager.fetchCurrentTrip; DoorScanRefreshListener passes true
     * to reload from the server.
     */
    public final void loadCurrentTrip(boolean forceNet) {
        addDisposable(this.interactor.repositoryHolder.fetchCurrentTrip(forceNet).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                if (DoorScanPresenter.this.view != null) {
                    DoorScanPresenter.this.view.showLoading();
                }
            }
        }).doFinally(new Action() {
            @Override
            public void run() {
                if (DoorScanPresenter.this.view != null) {
                    // doFinally runs after success, error or disposal, so both spinners stop in
                    // every case.
                    DoorScanPresenter.this.view.hideLoading();
                    DoorScanPresenter.this.view.hideRefresh();
                }
            }
        }).subscribe(new Consumer<BelnerelTrip>() {
            @Override
            public void accept(BelnerelTrip belnerelTrip) {
                DoorScanPresenter.this.trip = belnerelTrip;
                if (DoorScanPresenter.this.view != null) {
                    DoorScanPresenter.this.view.showTrip(belnerelTrip);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On error the previous trip stays in the field, so a door can still be checked
                // against it.
                AppUtilsKt.logError(AppUtilsKt.getTagName(DoorScanPresenter.this), throwable, "Error on load current trip");
                if (DoorScanPresenter.this.view != null) {
                    DoorScanPresenter.this.view.showLoadError();
                }
            }
        }));
    }

    /**
     * A door number that matches the trip's loading dock (case aside) completes the scan; any other
     * shows the incorrect door. Nothing is checked before the trip is loaded.
     */
    public final void submitDoorNumber(String doorNum, boolean manual) {
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip == null || doorNum == null || this.view == null) {
            return;
        }
        this.doorNum = doorNum;
        // Case is ignored: with a dock of "D12", both "d12" and "D12" match and "D13" does not. A
        // null dock number matches nothing.
        if (StringsKt.equals(belnerelTrip.getPickupLocation().getLoadingDockNumber(), doorNum, true)) {
            // Analytics receive "doorNumberEntered" when manual is true and "doorNumberScanned"
            // otherwise, together with the trip.
            this.analyticsManager.trackBelnerelProgress(belnerelTrip, manual ? "doorNumberEntered" : "doorNumberScanned");
            this.view.showDuplicateDoor();
        } else {
            this.view.showDoorNumber(doorNum);
        }
    }
}
