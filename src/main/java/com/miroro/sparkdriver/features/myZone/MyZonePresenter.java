/*
 * Drives the zone screen through two independent loads. loadDrataNia fetches busy hours only when
 * the BUSY_HOURS flag is on, shows the order volumes, selects the first entry's day and shows the
 * map. With the flag off, or on error, it falls back to showCurrentDay, which selects today and
 * shows the empty state. loadStoresWithOffers runs only when the device is online; while the
 * request runs it toggles the view's BooleanCallback. On success it stores the result and draws
 * heat-map markers, on an empty result or an error it shows map loading, and when offline it hides
 * offer details. showHeatMapMarkers and getStoreWithOfferDetail read deliveryStore, so both find
 * nothing until a stores load has succeeded.
 */
package com.miroro.sparkdriver.features.myZone;

import app.dratania.DrataNiaUseCase;
import app.callbacks.BooleanCallback;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureKey;
import app.myzone.DeliveryStoreFetcher;
import app.myzone.FunctionConsumer;
import app.myzone.HeatMapMapper;
import app.myzone.MyZoneUseCases;
import app.myzone.MyZoneView;
import app.myzone.ZoneStoresErrorHandler;
import app.myzone.ZoneStoresSuccessHandler;
import app.support.DateUtils2;
import app.support.NetworkStatus;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;
import com.miroro.sparkdriver.data.model.myzone.DeliveryStore;
import com.miroro.sparkdriver.data.model.myzone.HeatMapMarkerEntry;
import com.miroro.sparkdriver.data.model.myzone.StoreWithOfferDetail;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the zone screen. It loads busy hours when the BUSY_HOURS flag is on and stores
 * with offers when the device is online. The last successful results are kept in deliveryStore and
 * drataNiaResponse.
 */
public final class MyZonePresenter extends LifecyclePresenter<MyZoneView> {
  /**
   * Provides the driverUseCase that starts the stores chain, and is passed to each of the fetch,
   * map and handler stages.
   */
  public final MyZoneUseCases myZoneInteractor;
  public final DrataNiaUseCase drataNiaInteractor;
  public final FeatureFlags featureFlagProvider;
  public final NetworkStatus networkUtils;
  /**
   * Null until the first successful stores load, then replaced on each success; it is kept when a
   * later load fails or the device is offline.
   */
  public DeliveryStore deliveryStore;
  /**
   * Set to the latest busy-hours response on each successful load.
   */
  public DrataNiaResponse drataNiaResponse;

  public MyZonePresenter(MyZoneUseCases myZoneInteractor,
      DrataNiaUseCase drataNiaInteractor, FeatureFlags featureFlagProvider,
      NetworkStatus networkUtils) {
    super();
    Intrinsics.checkNotNullParameter(myZoneInteractor, "myZoneInteractor");
    Intrinsics.checkNotNullParameter(drataNiaInteractor, "drataNiaInteractor");
    Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
    Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
    this.myZoneInteractor = myZoneInteractor;
    this.drataNiaInteractor = drataNiaInteractor;
    this.featureFlagProvider = featureFlagProvider;
    this.networkUtils = networkUtils;
  }

  /**
   * Reads the flag once per call; toggling BUSY_HOURS afterwards has no effect until this method
   * is called again.
   */
  public final void loadDrataNia() {
    FeatureFlags flags = this.featureFlagProvider;
    Objects.requireNonNull(flags);
    if (flags.isEnabled(FeatureKey.BUSY_HOURS)) {
      Single drataNia = AppUtilsKt.applySchedulersSingle(this.drataNiaInteractor.fetchDrataNia());

      // Bound one-argument function: the super call stores the presenter as receiver, and invoke
      // casts receiver back to reach the presenter's fields and view.
      final class DrataNiaSuccessFunction extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
          DrataNiaResponse response = (DrataNiaResponse) value;
          MyZonePresenter presenter = (MyZonePresenter) this.receiver;
          // Stored before any view call, so the response is kept even when no view is attached.
          presenter.drataNiaResponse = response;
          MyZoneView myZoneView = presenter.view;
          if (myZoneView != null) {
            myZoneView.showDrataNia(response.getOrderVolumeByDate());
          }
          // firstOrNull returns null for an empty volume list, so no day is selected; the map is
          // still shown afterward.
          OrderVolumeByDate date = CollectionsKt.firstOrNull(response.getOrderVolumeByDate());
          if (date != null) {
            MyZoneView dayView = presenter.view;
            if (dayView != null) {
              String dayName = DateUtils2.getDayOfWeek(date.getDate());
              Intrinsics.checkNotNullExpressionValue(dayName, "DateUtils.getDayNameFromDate(it.date)");
              dayView.showSelectedDay(dayName);
            }
          }
          MyZoneView contentView = presenter.view;
          if (contentView != null) {
            contentView.showMap();
          }
          return Unit.INSTANCE;
        }

        public DrataNiaSuccessFunction(MyZonePresenter presenter) {
          super(1, presenter, MyZonePresenter.class, "handleDrataNiaSuccess",
              "handleDrataNiaSuccess(Lcom/miroro/sparkdriver/data/model/availability/busyHour/DrataNiaResponse;)V",
              0);
        }
      }

      final class DrataNiaErrorFunction extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
          Throwable throwable = (Throwable) value;
          MyZonePresenter presenter = (MyZonePresenter) this.receiver;
          AppUtilsKt.logError("MyZonePresenter", throwable, null);
          // Gives the same screen state as having the BUSY_HOURS flag off: today selected and the
          // empty state shown.
          presenter.showCurrentDay();
          return Unit.INSTANCE;
        }

        public DrataNiaErrorFunction(MyZonePresenter presenter) {
          super(1, presenter, MyZonePresenter.class, "handleDrataNiaError",
              "handleDrataNiaError(Ljava/lang/Throwable;)V", 0);
        }
      }

      // The wrappers adapt the function objects to the Consumer arguments that subscribe takes.
      FunctionConsumer successConsumer = new FunctionConsumer(new DrataNiaSuccessFunction(this));
      FunctionConsumer errorConsumer = new FunctionConsumer(new DrataNiaErrorFunction(this));
      Disposable disposable = drataNia.subscribe(successConsumer, errorConsumer);
      Intrinsics.checkNotNullExpressionValue(disposable, "drataNiaInteractor.getB…, ::handleDrataNiaError)");
      this.addDisposable(disposable);
    } else {
      this.showCurrentDay();
    }

  }

  public final void loadStoresWithOffers() {
    // Connectivity is checked only at call time; if the connection drops during the request, the
    // error path handles it.
    if (this.networkUtils.isOnline()) {
      MyZoneUseCases interactor = this.myZoneInteractor;

      // Stages run in order: driver, stores fetch, heat-map mapping, then side handlers. The
      // doOnSuccess and doOnError handlers run before the presenter's consumers below.
      // onToggled(true) fires on subscribe, and onToggled(false) fires after success or error.
      Single stores = AppUtilsKt.applySchedulersSingle(interactor.driverUseCase.getDriver().flatMap(new DeliveryStoreFetcher<>(interactor)).map(new HeatMapMapper<>(interactor)).doOnSuccess(new ZoneStoresSuccessHandler<>(interactor)).doOnError(new ZoneStoresErrorHandler<>(interactor))).doOnSubscribe(new Consumer() {
        @Override
        public final void accept(Object value) {
          Disposable it = (Disposable) value;
          BooleanCallback callback = (BooleanCallback) MyZonePresenter.this.view;
          if (callback != null) {
            callback.onToggled(true);
          }

        }
      }).doAfterTerminate(new Action() {
        @Override
        public final void run() {
          BooleanCallback callback = (BooleanCallback) MyZonePresenter.this.view;
          if (callback != null) {
            callback.onToggled(false);
          }

        }
      });

      final class StoresSuccessFunction extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
          DeliveryStore store = (DeliveryStore) value;
          MyZonePresenter presenter = (MyZonePresenter) this.receiver;
          // Assigned before showHeatMapMarkers runs, because that method reads this field rather
          // than taking the store as an argument.
          presenter.deliveryStore = store;
          List<StoreWithOfferDetail> list = store.getDeliveryStartPoints();
          StoreWithOfferDetail detail;
          // A null list and a null result from CollectionsKt.firstOrNull both lead to the no-stores state.
          if (list != null && (detail = CollectionsKt.firstOrNull(list)) != null) {
            MyZoneView myZoneView = presenter.view;
            if (myZoneView != null) {
              myZoneView.showMarketName(detail.getDeliveryArea());
            }
            presenter.showHeatMapMarkers();
            MyZoneView migrationView = presenter.view;
            if (migrationView != null) {
              // The loading state passed to the view is exactly the ZONE_MIGRATION flag value:
              // true when the flag is on, false when it is off.
              migrationView.setLoading(presenter.featureFlagProvider.isEnabled(FeatureKey.ZONE_MIGRATION));
            }
          } else {
            MyZoneView myZoneView = presenter.view;
            if (myZoneView != null) {
              myZoneView.showMapLoading();
            }
          }
          return Unit.INSTANCE;
        }

        public StoresSuccessFunction(MyZonePresenter presenter) {
          super(1, presenter, MyZonePresenter.class, "handleStoreWithOffersForMyZoneSuccess",
              "handleStoreWithOffersForMyZoneSuccess(Lcom/miroro/sparkdriver/data/model/myzone/DeliveryStore;)V",
              0);
        }
      }

      final class StoresErrorFunction extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
          Throwable throwable = (Throwable) value;
          MyZonePresenter presenter = (MyZonePresenter) this.receiver;
          AppUtilsKt.logError("MyZonePresenter", throwable, null);
          MyZoneView myZoneView = presenter.view;
          if (myZoneView != null) {
            // An error ends in the same map-loading state as a result without start points;
            // deliveryStore keeps its previous value.
            myZoneView.showMapLoading();
          }
          return Unit.INSTANCE;
        }

        public StoresErrorFunction(MyZonePresenter presenter) {
          super(1, presenter, MyZonePresenter.class, "handleStoreWithOffersForMyZoneError",
              "handleStoreWithOffersForMyZoneError(Ljava/lang/Throwable;)V", 0);
        }
      }

      FunctionConsumer successConsumer = new FunctionConsumer(new StoresSuccessFunction(this));
      FunctionConsumer errorConsumer = new FunctionConsumer(new StoresErrorFunction(this));
      Disposable disposable = stores.subscribe(successConsumer, errorConsumer);
      Intrinsics.checkNotNullExpressionValue(disposable, "myZoneInteractor.getStor…neError\n                )");
      this.addDisposable(disposable);
    } else {
      // No request is made offline; offer details are hidden and any earlier deliveryStore stays
      // in place.
      MyZoneView myZoneView = this.view;
      if (myZoneView != null) {
        myZoneView.hideOfferDetails();
      }
    }

  }

  /**
   * Does nothing at all, not even refreshStores, when no store is loaded or its marker list is
   * null or empty. Otherwise it draws each marker with its position and then refreshes the stores
   * once.
   */
  public final void showHeatMapMarkers() {
    DeliveryStore store = this.deliveryStore;
    if (store != null) {
      Collection entries = store.getHeatMapMarkerEntryList();
      if (entries != null && !entries.isEmpty()) {
        // Re-reads the field after the emptiness check; it is the same store unless the field is
        // reassigned in between.
        store = this.deliveryStore;
        if (store != null) {
          Iterable markers = store.getHeatMapMarkerEntryList();
          if (markers != null) {
            Iterator iterator = markers.iterator();

            // Example: with three entries, showHeatMarker is called with (e0, 0), (e1, 1) and (e2,
            // 2), and then refreshStores is called once after the loop.
            for(int i = 0; iterator.hasNext(); ++i) {
              Object next = iterator.next();
              // index overflow guard
              if (i < 0) {
                // The counter only goes negative after wrapping past Integer.MAX_VALUE entries;
                // throwIndexOverflow throws, so the throw null after it is never reached.
                CollectionsKt.throwIndexOverflow();
                throw null;
              }

              HeatMapMarkerEntry it = (HeatMapMarkerEntry) next;
              MyZoneView myZoneView = this.view;
              if (myZoneView != null) {
                myZoneView.showHeatMarker(it, i);
              }
            }
          }
        }

        MyZoneView myZoneView = this.view;
        if (myZoneView != null) {
          myZoneView.refreshStores();
        }
      }
    }

  }

  /**
   * The shared fallback for a disabled BUSY_HOURS flag and for a busy-hours error. It takes the
   * current time from DateUtils2 and selects that day's name.
   */
  public final void showCurrentDay() {
    Long currentTimeEpoch = DateUtils2.currentTime();
    MyZoneView myZoneView = this.view;
    if (myZoneView != null) {
      String dayName = DateUtils2.getDayOfWeek(currentTimeEpoch);
      Intrinsics.checkNotNullExpressionValue(dayName, "DateUtils.getDayNameFromDate(currentTimeEpoch)");
      myZoneView.showSelectedDay(dayName);
    }

    myZoneView = this.view;
    if (myZoneView != null) {
      myZoneView.showEmptyState();
    }

  }

  /**
   * The store of the heat-map marker at the given position, or null when no store is loaded or the
   * position has no store.
   */
  public final StoreWithOfferDetail getStoreWithOfferDetail(int position) {
    DeliveryStore store = this.deliveryStore;
    if (store == null || store.getDeliveryStartPoints() == null) {
      return null;
    }
    // getOrNull returns null for a negative position or one at or beyond the size; for example,
    // with two start points, positions 0 and 1 return stores and position 2 returns null.
    return CollectionsKt.getOrNull(store.getDeliveryStartPoints(), position);
  }
}
