package com.miroro.sparkdriver.features.zonechange;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.zonechange.EligibleZonesResponse;

import app.zonechange.AvailableZonesErrorConsumer;
import app.zonechange.AvailableZonesSuccessConsumer;
import app.zonechange.FunctionConsumer;
import app.zonechange.HandleAvailableZonesReference;
import app.zonechange.HideProgressAction;
import app.zonechange.ShowProgressConsumer;
import app.zonechange.ZipCodeErrorMapper;
import app.zonechange.ZoneApiErrorHandler;
import app.zonechange.ZoneChangeDependencies;
import app.zonechange.ZoneChangeView;

import app.util.AppUtilsKt;

import io.reactivex.Single;

/**
 * Loads eligible zones through the interactor's API service and reports progress, results and
 * errors to the attached view.
 */
public final class ZoneChangePresenter extends LifecyclePresenter<ZoneChangeView> {

    public final ZoneChangeDependencies interactor;

    // Bit 1 of the mask clears the area name, bit 2 clears the zip code.
    public static void fetchEligibleZones$default(
            final ZoneChangePresenter presenter,
            String current,
            String enteredZipCode,
            int mask) {
        if ((0x1 & mask) != 0) {
            current = null;
        }
        if ((mask & 2) != 0) {
            enteredZipCode = null;
        }
        ZoneChangeDependencies interactor = presenter.interactor;
        // Either argument may be null. Both success and error consumers receive the same area name
        // and zip code that were sent.
        Single<EligibleZonesResponse> zonesSingle = interactor.orchestratorApiService
                .fetchMigrationZones(current, enteredZipCode)
                .onErrorResumeNext(ZipCodeErrorMapper.INSTANCE)
                .doOnSuccess(new AvailableZonesSuccessConsumer<>(interactor, current, enteredZipCode))
                .doOnError(new AvailableZonesErrorConsumer<>(interactor, current, enteredZipCode));
        Single scheduledSingle = AppUtilsKt.applySchedulersSingle(zonesSingle)
                .doOnSubscribe(new ShowProgressConsumer<>(presenter))
                .doFinally(new HideProgressAction(presenter));
        // The first FunctionConsumer gets the zones, and the second gets any failure through
        // ZoneApiErrorHandler.
        io.reactivex.disposables.Disposable disposable = scheduledSingle.subscribe(
                new FunctionConsumer(new HandleAvailableZonesReference(presenter)),
                new FunctionConsumer(new ZoneApiErrorHandler(presenter)));
        // The subscription goes to addDisposable and is not kept locally.
        presenter.addDisposable(disposable);
    }

    public ZoneChangePresenter(ZoneChangeDependencies zonesChangeInteractor) {
        super();
        this.interactor = zonesChangeInteractor;
    }

    /**
     * The invalid zip message is hidden, then the empty view is shown, then the zone list is hidden. The view
     * is checked for null before each step because no view may be attached.
     */
    public final void showNoZonesState() {
        ZoneChangeView view = this.view;
        if (view != null) {
            view.setInvalidZipVisible(false);
        }
        ZoneChangeView view2 = this.view;
        if (view2 != null) {
            view2.setEmptyState(true);
        }
        ZoneChangeView view3 = this.view;
        if (view3 != null) {
            view3.setZoneListVisible(false);
        }
    }

    /**
     * A failed zone request that is not an invalid zone shows the generic error.
     */
    public final void handleGenericError() {
        ZoneChangeView view = this.view;
        if (view != null) {
            view.showGenericError();
        }
    }
}
