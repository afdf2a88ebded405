/*
 * Loads the driver's delivery area (store list, area name and banner details) into presenter
 * fields and then reflects it on the DeliveryAreaView. It later saves those same fields back.
 * loadDeliveryArea resolves the driver, maps it to a DeliveryArea, copies the result into
 * areaName, stores, bannerText and bannerId, sets zone migration visibility and asks the view to
 * load its map. updateDeliveryArea reads areaName and stores as they stand. If no load has
 * succeeded, it saves the initial empty name and empty list. Both chains wrap their work in
 * onToggled(true) and onToggled(false), check for a detached view before every view call, and hand
 * their Disposable to addDisposable.
 */
package com.miroro.sparkdriver.features.availability.deliveryArea;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.availability.BannerDetails;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.availability.WalmartStore;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.AvailabilityEventTracker;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureKey;
import app.auth.credentials.UrlLauncher;
import availability.AvailabilityRepository;
import availability.DeliveryAreaSaveConsumer;
import availability.DeliveryAreaSaveErrorHandler;
import q.a.a.b.f.availability.DeliveryAreaFallback;
import q.a.a.b.f.availability.DeliveryAreaUpdater;
import app.availability.deliveryarea.AvailabilityDependencies;
import app.availability.deliveryarea.DeliveryAreaView;
import app.availability.deliveryarea.DriverDeliveryAreasMapper;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityDeliveryAreaUpdatePresenter extends LifecyclePresenter<DeliveryAreaView> {
    /**
     * Class simple name, used as the log tag in both error paths.
     */
    public static final String TAG;
    /**
     * Empty until a load succeeds; updateDeliveryArea sends whatever value this holds.
     */
    public String areaName = "";
    /**
     * Filled from BannerDetails.getShowCount during load.
     */
    public int bannerId;
    public String bannerText = "";
    public final AvailabilityEventTracker availabilityAnalyticsManager;
    public final FeatureFlags featureFlagProvider;
    public final AvailabilityDependencies interactor;
    public boolean isDirty;
    public final UrlLauncher sparkLinkManager;
    /**
     * Starts as an empty list and is replaced with the loaded area's store list on success.
     */
    public List<? extends WalmartStore> stores = new ArrayList<>();

    static {
        String simpleName = AvailabilityDeliveryAreaUpdatePresenter.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "AvailabilityDeliveryArea\u2026er::class.java.simpleName");
        TAG = simpleName;
    }

    public AvailabilityDeliveryAreaUpdatePresenter(UrlLauncher urlLauncher, AvailabilityDependencies availabilityDependencies, AvailabilityEventTracker availabilityEventTracker, FeatureFlags featureFlags) {
        Intrinsics.checkNotNullParameter(urlLauncher, "sparkLinkManager");
        Intrinsics.checkNotNullParameter(availabilityDependencies, "interactor");
        Intrinsics.checkNotNullParameter(availabilityEventTracker, "availabilityAnalyticsManager");
        Intrinsics.checkNotNullParameter(featureFlags, "featureFlagProvider");
        this.sparkLinkManager = urlLauncher;
        this.interactor = availabilityDependencies;
        this.availabilityAnalyticsManager = availabilityEventTracker;
        this.featureFlagProvider = featureFlags;
    }

    public final void loadDeliveryArea() {
        AvailabilityDependencies interactor = this.interactor;
        // The driver is fetched first, and DriverDeliveryAreasMapper turns it into the
        // DeliveryArea that the consumers below receive.
        Single deliveryArea = interactor.driverUseCase.getDriver().flatMap(new DriverDeliveryAreasMapper<>(interactor));
        Intrinsics.checkNotNullExpressionValue(deliveryArea, "driverUseCase.driver\n   \u2026tedValue())\n            }");
        Disposable v = app.util.AppUtilsKt.applySchedulersSingle(app.util.AppUtilsKt.applySchedulersSingle(deliveryArea)).doOnSubscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                DeliveryAreaView view = AvailabilityDeliveryAreaUpdatePresenter.this.view;
                if (view != null) {
                    // onToggled(true) fires on subscription. The doAfterTerminate action below
                    // sends false after either success or error, so the toggle is reset on both
                    // paths.
                    view.onToggled(true);
                }
            }
        }).doAfterTerminate(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                DeliveryAreaView view = AvailabilityDeliveryAreaUpdatePresenter.this.view;
                if (view != null) {
                    view.onToggled(false);
                }
            }
        }).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                DeliveryArea area = (DeliveryArea) o;
                AvailabilityDeliveryAreaUpdatePresenter presenter = AvailabilityDeliveryAreaUpdatePresenter.this;
                if (area != null) {
                    List<WalmartStore> storeList = area.getStores();
                    Intrinsics.checkNotNullExpressionValue(storeList, "it.stores");
                    // The presenter keeps the list it received rather than a copy, so
                    // updateDeliveryArea later sends this same list.
                    presenter.stores = storeList;
                    String name = area.getAreaName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.areaName");
                    presenter.areaName = name;
                    BannerDetails details = area.getBannerDetails();
                    // Banner fields change only when details are present. Otherwise they keep
                    // earlier values, which are an empty string and 0 on first load.
                    if (details != null) {
                        presenter.bannerText = details.getText();
                        presenter.bannerId = details.getShowCount();
                    }
                }
                Intrinsics.checkNotNullExpressionValue(area, "it");
                String name = area.getAreaName();
                Intrinsics.checkNotNullExpressionValue(name, "it.areaName");
                DeliveryAreaView view = presenter.view;
                if (view != null) {
                    // Zone migration is offered only for a named area with the feature enabled
                    boolean showZoneMigration = false;
                    // Example: name "" gives false whatever the flag says. Name "North" gives true
                    // only if FeatureKey.ZONE_MIGRATION is enabled.
                    if (name.length() > 0) {
                        if (presenter.featureFlagProvider.isEnabled(FeatureKey.ZONE_MIGRATION)) {
                            showZoneMigration = true;
                        }
                    }
                    view.setZoneChangeVisible(showZoneMigration);
                }
                DeliveryAreaView view2 = AvailabilityDeliveryAreaUpdatePresenter.this.view;
                if (view2 != null) {
                    // The map is loaded on every successful load, after zone visibility has been
                    // set.
                    view2.loadMap();
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                // The error is logged with no extra message. The view shows the load error, and
                // the toggle is still reset by doAfterTerminate.
                app.util.AppUtilsKt.logError(AvailabilityDeliveryAreaUpdatePresenter.TAG, throwable, null);
                DeliveryAreaView view = AvailabilityDeliveryAreaUpdatePresenter.this.view;
                if (view != null) {
                    view.showLoadError();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(v, "interactor.getDeliveryAr\u2026reaError()\n            })");
        addDisposable(v);
    }

    public final void updateDeliveryArea() {
        AvailabilityDependencies interactor = this.interactor;
        String areaName = this.areaName;
        List<? extends WalmartStore> stores = this.stores;
        // The same two null checks repeat before each hand-off. They throw NullPointerException at
        // once if either field was set to null.
        Intrinsics.checkNotNullParameter(areaName, "areaName");
        Intrinsics.checkNotNullParameter(stores, "stores");
        AvailabilityRepository repository = interactor.availabilityRepository;
        Intrinsics.checkNotNullParameter(areaName, "areaName");
        Intrinsics.checkNotNullParameter(stores, "stores");
        q.a.a.b.f.availability.AvailabilityRepository localAvailabilityData = repository.localData;
        Intrinsics.checkNotNullParameter(areaName, "areaName");
        Intrinsics.checkNotNullParameter(stores, "stores");
        // Single.just takes a value that has already been computed, so
        // localAvailabilityData.loadDeliveryArea runs right away when this method is called, not
        // on subscription. DeliveryAreaUpdater applies the name and stores to that area. If that
        // chain errors, DeliveryAreaFallback builds a result from the same name and stores
        // instead.
        Single updated = Single.just(localAvailabilityData.loadDeliveryArea()).flatMap(new DeliveryAreaUpdater<>(localAvailabilityData, stores, areaName)).onErrorResumeNext(new DeliveryAreaFallback<>(localAvailabilityData, areaName, stores));
        Intrinsics.checkNotNullExpressionValue(updated, "Single.just(getDeliveryA\u2026Area(areaName, stores)) }");
        // These repository callbacks run before the subscriber below. DeliveryAreaSaveErrorHandler
        // sees only errors the fallback did not absorb.
        Single updateDeliveryArea = updated.doOnError(new DeliveryAreaSaveErrorHandler<>(repository)).doOnSuccess(new DeliveryAreaSaveConsumer<>(repository));
        Intrinsics.checkNotNullExpressionValue(updateDeliveryArea, "localAvailabilityData.up\u2026er.saveDeliveryArea(it) }");
        // Unlike the load chain, scheduling is applied once here. Loading state is toggled the
        // same way.
        Disposable v = app.util.AppUtilsKt.applySchedulersSingle(updateDeliveryArea).doOnSubscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                DeliveryAreaView view = AvailabilityDeliveryAreaUpdatePresenter.this.view;
                if (view != null) {
                    view.onToggled(true);
                }
            }
        }).doAfterTerminate(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                DeliveryAreaView view = AvailabilityDeliveryAreaUpdatePresenter.this.view;
                if (view != null) {
                    view.onToggled(false);
                }
            }
        }).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                DeliveryAreaView view = AvailabilityDeliveryAreaUpdatePresenter.this.view;
                if (view != null) {
                    // The view is finished with null whatever area was saved, so no name is passed
                    // back through this call.
                    view.finishWithAreaName(null);
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                AvailabilityDeliveryAreaUpdatePresenter presenter = AvailabilityDeliveryAreaUpdatePresenter.this;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                // Save failures are logged with a fixed message, and the screen stays open with
                // showSaveError.
                app.util.AppUtilsKt.logError(AvailabilityDeliveryAreaUpdatePresenter.TAG, throwable, "Error on saving delivery area");
                DeliveryAreaView view = presenter.view;
                if (view != null) {
                    view.showSaveError();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(v, "interactor.updateDeliver\u2026eDeliveryAreaError(it) })");
        // Registering the Disposable lets LifecyclePresenter end the save along with the load
        // chain.
        addDisposable(v);
    }
}
