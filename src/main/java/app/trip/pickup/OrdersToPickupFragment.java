/*
 * Screen listing the orders a driver has to pick up for the current trip, acting as the view of
 * OrdersToPickupPresenter. onAttach builds the presenter and its TripPickupCoordinator from the
 * application component. onViewCreated attaches this view, subscribes to the presenter's subjects,
 * starts loading the trip and grouping its tasks, and wires the list and buttons. The presenter
 * then calls back through the OrdersToPickupView methods to update titles, rows, buttons and
 * dialogs. Views are found through a per-fragment id cache that is emptied when the view is
 * destroyed, and every subscription made here is handed to the presenter through addDisposable.
 */
package app.trip.pickup;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.TripEventLogger;
import app.location2.BaseActivity;
import app.location2.BaseFragment;
import app.di2.AppComponent;
import app.parking.baynumber.BundleArgsWriter;
import app.parking.baynumber.ParkingBayNumberBottomSheet;
import app.parking.baynumber.ParkingNumberSource;
import app.parking.baynumber.SubmitResult;
import app.trip.actions.BaseToolbarFragment;
import app.trip.pickupready.PickReadyStatusItem;
import app.trips.pickup.loading.LoadingProcessBottomSheet;
import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.FragmentExtensionsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.IconButton;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.OrdersToPickupLambda;

public final class OrdersToPickupFragment extends BaseToolbarFragment implements OrdersToPickupView {
  public static final int ZERO_COUNT = 0;
  /**
   * Maps view ids to views under getView(); it is created lazily by _$_findCachedViewById and
   * emptied in onDestroyView, so views of a destroyed hierarchy are not returned again.
   */
  public HashMap _$_findViewCache;
  /**
   * Created in onViewCreated; the view methods below throw if they run before then.
   */
  public FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;
  public OrdersToPickupPresenter presenter;
  /**
   * The host context, assigned in onAttach; choosing another trip from a dialog is forwarded to
   * it.
   */
  public SelectAnotherTripListener selectAnotherTripListener;
  public TripEventLogger tripAnalyticsManager;

  /**
   * Must be implemented by the host: onAttach casts the context to it, and
   * SelectAnotherTripClickListener calls it.
   */
  public interface SelectAnotherTripListener {
    void onSelectAnotherTrip();
  }

  /**
   * Returns the presenter, or throws if onAttach has not assigned it yet; the callbacks that run
   * later read it through here.
   */
  public final OrdersToPickupPresenter getPresenter() {
    OrdersToPickupPresenter ordersToPickupPresenter = this.presenter;
    if (ordersToPickupPresenter != null) {
      return ordersToPickupPresenter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("presenter");
    throw null;
  }

  /**
   * Wires every dependency before the view exists, so the later lifecycle methods can rely on the
   * presenter being set.
   */
  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Dependencies come from the application-wide component, not from the context argument.
    SparkDriverApplication instance = SparkDriverApplication.instance;
    Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
    AppComponent appComponent = (AppComponent) instance.appComponent;
    this.mapManager = appComponent.getMapIntentLauncher();
    this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
    this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();
    this.tripLocationPresenter = appComponent.getCheckTripLocationPresenter();
    this.locationAnalyticsManager = appComponent.getLocationEventTracker();
    // The coordinator and the presenter share the trip analytics logger; the feature flag provider
    // passed here decides the dispatch path in onTripLoaded.
    this.presenter = new OrdersToPickupPresenter(
        new TripPickupCoordinator(appComponent.getDriverUseCase(), appComponent.taskRepositoryProvider.get(),
            appComponent.getTripRepository(), appComponent.getSettingsRepository(),
            appComponent.getTripAnalyticsManager()), appComponent.getTripAnalyticsManager(),
        appComponent.featureFlagProvider.get());
    this.tripAnalyticsManager = appComponent.getTripAnalyticsManager();
    // The fields above are assigned before super.onAttach, so they are already set while the base
    // class's onAttach runs.
    super.onAttach(context);
    // Throws ClassCastException if the host does not implement SelectAnotherTripListener.
    this.selectAnotherTripListener = (SelectAnotherTripListener) context;
  }

  @Override
  public void onDestroyView() {
    // Clearing the cache after the view is destroyed keeps later lookups from returning views of
    // the old hierarchy.
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // Without a container, no view is created and null is returned.
    return viewGroup != null ? app.util.AppUtilsKt.inflateView(viewGroup, R.layout.fragment_orders_to_pickup) : null;
  }

  /**
   * Throws if onAttach has not created the presenter; every step below goes through it.
   */
  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    OrdersToPickupPresenter presenter2 = this.presenter;
    if (presenter2 != null) {
      LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
      Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
      Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
      Intrinsics.checkNotNullParameter(this, "view");
      Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
      // The view is attached with the view lifecycle before any subscription below can call back
      // into it.
      presenter2.attachView(this, lifecycle);
      // Positions emitted by the presenter go to OrdersIndexConsumer and errors go to
      // ItemClickErrorConsumer. The completion and subscription hooks do nothing.
      io.reactivex.Observable itemClicks = presenter2.positionSubject;
      OrdersIndexConsumer orderIndex = new OrdersIndexConsumer<>(presenter2);
      ItemClickErrorConsumer error = new ItemClickErrorConsumer<>(presenter2);
      Action emptyAction = Functions.EMPTY_ACTION;
      Consumer<Object> emptyConsumer = Functions.emptyConsumer();
      Disposable disposableItemSubject =
          itemClicks.subscribe(orderIndex, error, emptyAction, emptyConsumer);
      Intrinsics.checkNotNullExpressionValue(disposableItemSubject, "itemClickObserver\n      \u2026lickObserver\")\n        })");
      presenter2.addDisposable(disposableItemSubject);
      TripPickupCoordinator interactor = presenter2.interactor;
      // Loads the current trip, loads its tasks and driver through TripPickupLoader, and then combines
      // both through TripPickupReadyChecker.
      Single currentTrip = interactor.tripRepository.getCurrentTrip();
      TripPickupLoader driverLookup = new TripPickupLoader<>(interactor);
      io.reactivex.internal.operators.single.SingleFlatMap tripWithDriverLookup = new io.reactivex.internal.operators.single.SingleFlatMap<>(currentTrip, driverLookup);
      TripPickupReadyChecker driverMapper = new TripPickupReadyChecker<>(interactor);
      io.reactivex.internal.operators.single.SingleFlatMap tripWithDriver = new io.reactivex.internal.operators.single.SingleFlatMap<>(tripWithDriverLookup, driverMapper);
      Intrinsics.checkNotNullExpressionValue(tripWithDriver, "tripRepository.currentTr\u2026          }\n            }");
      // The preference flag defaults to false when it is unset. PresenterTripSetter stores the
      // trip and driver on the presenter and passes the trip on.
      Single zippedTrip = Single.zip(tripWithDriver,
          Single.just(presenter2.interactor.settingsRepository.sharedPreferences
              .getBoolean("DO_NOT_SHOW_ME_ABOUT_TIME_SLOT_AGAIN", false)),
          new PresenterTripSetter<>(presenter2));
      // Flattens the trip into its delivery tasks and groups them with TaskStatusMapper into
      // REASSIGNED and ARRIVED_AT_STORE buckets. It then copies the result into a TreeMap, so the
      // groups iterate in enum declaration order. For example, tasks with effective statuses
      // REASSIGNED, A and B give two keys, with A and B under ARRIVED_AT_STORE. A trip with no
      // delivery tasks yields an empty map.
      Single tasksByStatus = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(zippedTrip, TripToTasksMapper.INSTANCE)
          .toMultimap(TaskStatusMapper.INSTANCE).map(TreeMapConverter.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(tasksByStatus, "Single.zip(\n        inte\u2026     .map { TreeMap(it) }");
      Single scheduledTasks = app.util.AppUtilsKt.applySchedulersSingle(tasksByStatus);
      // The loading state is shown on subscribe and hidden after success or error. Because
      // HideLoadingAction runs after termination, TripDataConsumer or the error logger runs before
      // the indicator is hidden.
      ShowLoadingConsumer showLoading = new ShowLoadingConsumer<>(presenter2);
      io.reactivex.internal.operators.single.SingleDoOnSubscribe loadingTasks = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(scheduledTasks, showLoading);
      HideLoadingAction hideLoading = new HideLoadingAction(presenter2);
      Disposable tripDisposable = new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(loadingTasks, hideLoading)
          .subscribe(new TripDataConsumer<>(presenter2), ErrorLogConsumer.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(tripDisposable, "Single.zip(\n        inte\u2026der to Pickup screen\") })");
      presenter2.addDisposable(tripDisposable);
      // Tasks emitted by the presenter are handled by OrdersTaskConsumer, and errors are logged by
      // QuantityLabelErrorLogger.
      Disposable tasksSinglePosition =
          presenter2.taskSubject.subscribe(new OrdersTaskConsumer(presenter2),
              QuantityLabelErrorLogger.INSTANCE, emptyAction, emptyConsumer);
      Intrinsics.checkNotNullExpressionValue(tasksSinglePosition, "quantityLabelClickObserv\u2026lickObserver\")\n        })");
      presenter2.addDisposable(tasksSinglePosition);
      // Counts emitted by the presenter are handled by OrdersQuantityConsumer, and errors are
      // logged by ParkingBayErrorLogger.
      Disposable countSinglePosition =
          presenter2.countSubject.subscribe(new OrdersQuantityConsumer(presenter2),
              ParkingBayErrorLogger.INSTANCE, emptyAction, emptyConsumer);
      Intrinsics.checkNotNullExpressionValue(countSinglePosition, "parkingBayMainViewClickO\u2026lickObserver\")\n        })");
      presenter2.addDisposable(countSinglePosition);
      // Starts empty; showItems later replaces its contents.
      this.adapter = new FlexibleAdapter<>(new ArrayList(), null);
      RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.orderList);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "orderList");
      FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = this.adapter;
      if (flexibleAdapter != null) {
        recyclerView.setAdapter(flexibleAdapter);
        ((RecyclerView) _$_findCachedViewById(R.id.orderList)).setHasFixedSize(false);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.orderList);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "orderList");
        recyclerView2.setLayoutManager(new LinearLayoutManager(this.host));
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.orderList);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "orderList");
        // Rows animate in from the bottom when the list lays them out.
        recyclerView3.setLayoutAnimation(
            AnimationUtils.loadLayoutAnimation(this.host, R.anim.layout_animation_from_bottom));
        ((SwipeButton) _$_findCachedViewById(R.id.swipeButton)).enable();
        SwipeButton swipeButton = (SwipeButton) _$_findCachedViewById(R.id.swipeButton);
        Intrinsics.checkNotNullExpressionValue(swipeButton, "swipeButton");
        // These are debounced listeners. Each OrdersToPickupLambda gets this fragment and a
        // distinct index, from 0 to 4 in the order the buttons are wired here.
        app.util.AppUtilsKt.setClickListenerWithDebounce(swipeButton, new OrdersToPickupLambda(0, this));
        Button button = (Button) _$_findCachedViewById(R.id.btnHelp);
        Intrinsics.checkNotNullExpressionValue(button, "btnHelp");
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new OrdersToPickupLambda(1, this));
        IconButton iconButton = (IconButton) _$_findCachedViewById(R.id.btnCallAssociate);
        Intrinsics.checkNotNullExpressionValue(iconButton, "btnCallAssociate");
        app.util.AppUtilsKt.setClickListenerWithDebounce(iconButton, new OrdersToPickupLambda(2, this));
        IconButton iconButton2 = (IconButton) _$_findCachedViewById(R.id.btnArrivalInstructions);
        Intrinsics.checkNotNullExpressionValue(iconButton2, "btnArrivalInstructions");
        app.util.AppUtilsKt.setClickListenerWithDebounce(iconButton2, new OrdersToPickupLambda(3, this));
        IconButton iconButton3 = (IconButton) _$_findCachedViewById(R.id.btnSelectAnotherTrip);
        Intrinsics.checkNotNullExpressionValue(iconButton3, "btnSelectAnotherTrip");
        app.util.AppUtilsKt.setClickListenerWithDebounce(iconButton3, new OrdersToPickupLambda(4, this));
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("presenter");
    throw null;
  }

  /**
   * Starts a phone call to the given store number through makeCall instead of showing text.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showMessage(String storePhoneNumber) {
    Intrinsics.checkNotNullParameter(storePhoneNumber, "storePhoneNumber");
    FragmentExtensionsKt.makeCall(this, storePhoneNumber);
  }

  /**
   * The plural form is picked for quantity by the locale's rules, and that string becomes the
   * swipe button title. In English, 1 gives the singular form, while 0 or 3 give the plural.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showQuantity(int quantity) {
    SwipeButton swipeButton = (SwipeButton) _$_findCachedViewById(R.id.swipeButton);
    Intrinsics.checkNotNullParameter(this, "$this$getPlural");
    String quantityString = getResources().getQuantityString(R.plurals.trip_ready_to_go_plural, quantity);
    Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityString(id, quantity)");
    swipeButton.setButtonTitle(quantityString);
  }

  /**
   * Hides the host's home button and sets the load-items title; no dialog is opened here.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showParkingBayDialog() {
    this.host.hideHomeButton();
    setTitleRes(R.string.load_items);
  }

  /**
   * Sets the swipe button title back to the scan label.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void hideProgress() {
    ((SwipeButton) _$_findCachedViewById(R.id.swipeButton)).setButtonTitle(getString(R.string.label_Scan));
  }

  /**
   * Opens the order line screen for this task, passing isReturn through unchanged.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void onTaskReturnsChanged(Task task, boolean isReturn) {
    Intrinsics.checkNotNullParameter(task, "task");
    OrderLineHostActivity.Companion companion = OrderLineHostActivity.Companion;
    BaseActivity baseActivity = this.host;
    Intrinsics.checkNotNullExpressionValue(baseActivity, "activity");
    String id = task.getId();
    Intrinsics.checkNotNullExpressionValue(id, "task.id");
    String packageIdentifier = task.getPackageIdentifier();
    // When the package identifier is null, the order ID is used instead.
    if (packageIdentifier == null) {
      packageIdentifier = task.getOrderId();
    }
    Intrinsics.checkNotNullExpressionValue(packageIdentifier, "task.packageIdentifier ?: task.orderId");
    int totalOrderQty = task.getTotalOrderQty();
    BaseActivity baseActivity2 = this.host;
    Intrinsics.checkNotNullExpressionValue(baseActivity2, "activity");
    // The drop-off ETA is formatted using the host activity before the intent is built.
    startActivity(companion.createIntent(baseActivity, id, packageIdentifier, totalOrderQty,
        DeliveryExtensionsKt.dropOffEtaFormatted(task, baseActivity2), isReturn));
  }

  /**
   * Shows a snackbar with the try-again text, whose action re-runs the pick-ready check.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showRetry() {
    ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.rootLayout);
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "rootLayout");
    String string = getString(R.string.error_try_again);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_try_again)");
    // Retries loading the pick-ready status of the current trip, if one is loaded
    final class RetryClickListener extends Lambda implements Function1 {
      @Override
      public Object invoke(Object clicked) {
        Intrinsics.checkNotNullParameter((View) clicked, "it");
        OrdersToPickupPresenter presenter = OrdersToPickupFragment.this.getPresenter();
        Trip trip = presenter.trip;
        // With no trip loaded in the presenter, tapping retry does nothing.
        if (trip != null) {
          presenter.checkPickReadyStatus(trip);
        }
        return Unit.INSTANCE;
      }

      public RetryClickListener() {
        super(1);
      }
    }
    BaseFragment.showSnackbarWithText(this, constraintLayout, string, 0, null, new RetryClickListener(), 12, null);
  }

  /**
   * Sets the loading overlay's visibility from isLoading through changeVisibility.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void onToggled(boolean isLoading) {
    ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
    app.util.AppUtilsKt.changeVisibility(constraintLayout, isLoading);
  }

  /**
   * The title is the order-to-pick-up format filled with the display trip ID.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showOrderId(String displayTripId) {
    Intrinsics.checkNotNullParameter(displayTripId, "displayTripId");
    setTitleText(getString(R.string.order_to_pick_up_title, displayTripId));
  }

  /**
   * Sets the same title as showParkingBayDialog but leaves the home button alone.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showNoOrders() {
    setTitleRes(R.string.load_items);
  }

  @Override // app.trip.pickup.OrdersToPickupView
  public void showTripDetails(Trip trip) {
    Intrinsics.checkNotNullParameter(trip, "trip");
    this.tripActivity.showTripSummary(trip);
  }

  /**
   * Writes the new status into the trip of the row at position and redraws only that row; a row of
   * any other item type is left unchanged.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showPickReadyStatus(int position, TripPickReadyStatus tripPickReadyStatus) {
    Intrinsics.checkNotNullParameter(tripPickReadyStatus, "pickReadyStatus");
    FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = this.adapter;
    if (flexibleAdapter != null) {
      eu.davidea.flexibleadapter.items.AbstractFlexibleItem flexibleItem = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) flexibleAdapter.getItem(position);
      if (flexibleItem instanceof PickReadyStatusItem) {
        ((PickReadyStatusItem) flexibleItem).trip.setTripPickReadyStatus(tripPickReadyStatus);
        RecyclerView.Adapter adapter2 = this.adapter;
        if (adapter2 != null) {
          adapter2.notifyItemChanged(position);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("adapter");
          throw null;
        }
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
  }

  /**
   * Hands a callback to retrieveLastLocation. When that callback receives a location, it starts
   * the delivery in one of three ways, depending on the presenter's trip and the multi-order flag.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void onTripLoaded(Trip trip) {
    Intrinsics.checkNotNullParameter(trip, "trip");
    // Starts the delivery once the last known location is available
    final class StartDeliveryCallback extends Lambda implements Function1 {
      @Override
      public Object invoke(Object lastLocation) {
        Location location = (Location) lastLocation;
        Intrinsics.checkNotNullParameter(location, "it");
        OrdersToPickupPresenter presenter = OrdersToPickupFragment.this.getPresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(location, "location");
        // The callback reads the presenter's trip at call time, not the trip argument of
        // onTripLoaded.
        Trip currentTrip = presenter.trip;
        if (currentTrip != null) {
          // The dispatch path is taken only when the flag is on and the trip has more than one
          // delivery task. For example, 3 tasks with the flag on dispatch the trip, while 1 task,
          // or the flag off, goes to fetchTaskForTrip with the location.
          if (presenter.featureFlagProvider.isMultiOrderDispatchEnabled() && currentTrip.getDeliveryTasks().size() > 1) {
            TripPickupCoordinator interactor = presenter.interactor;
            Objects.requireNonNull(interactor);
            Intrinsics.checkNotNullParameter(currentTrip, "trip");
            // Dispatches the trip, then DispatchTripMapper updates the local tasks.
            // PickupErrorHandler logs failures, which still reach OrdersToPickupErrorLogger.
            Single dispatch = interactor.tripRepository.dispatchTrip(currentTrip)
                .flatMap(new DispatchTripMapper<>(interactor, currentTrip))
                .doOnError(new PickupErrorHandler<>(interactor, currentTrip));
            Intrinsics.checkNotNullExpressionValue(dispatch, "tripRepository.dispatch(\u2026or on order to pickup\") }");
            Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(dispatch)
                .subscribe(new TaskRefreshConsumer<>(presenter), OrdersToPickupErrorLogger.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "interactor.startDelivery\u2026printErrorLog(TAG, it) })");
            presenter.addDisposable(disposable);
          } else {
            Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(presenter.interactor.fetchTaskForTrip(currentTrip, location))
                .subscribe(new OrdersRefreshConsumer<>(presenter), OrdersToPickupErrorLogger2.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "interactor.startDelivery\u2026printErrorLog(TAG, it) })");
            presenter.addDisposable(disposable);
          }
        } else {
          // No trip in the presenter yet: the current trip is reloaded, checked by
          // TripPickupStatusChecker, and the delivery is started with the location through
          // TripLocationMapper.
          TripPickupCoordinator interactor = presenter.interactor;
          Single loadedTrip = interactor.tripRepository.getCurrentTrip().flatMap(new TripPickupStatusChecker<>(interactor));
          Intrinsics.checkNotNullExpressionValue(loadedTrip, "tripRepository.currentTr\u2026ust(trip)\n        }\n    }");
          Single delivery = loadedTrip.flatMap(new TripLocationMapper<>(presenter, location));
          Intrinsics.checkNotNullExpressionValue(delivery, "interactor.loadTrip()\n  \u2026tDelivery(it, location) }");
          Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(delivery)
              .subscribe(new OrdersRefreshErrorConsumer<>(presenter), OrdersToPickupLogger.INSTANCE);
          Intrinsics.checkNotNullExpressionValue(disposable, "interactor.loadTrip()\n  \u2026printErrorLog(TAG, it) })");
          presenter.addDisposable(disposable);
        }
        return Unit.INSTANCE;
      }

      public StartDeliveryCallback() {
        super(1);
      }
    }
    retrieveLastLocation(new StartDeliveryCallback(), trip);
  }

  /**
   * Opens the parking bay bottom sheet for the trip and store with the given bays and source, and
   * updates the parking bay row when a number is submitted.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void onParkingBaysReceived(String tripId, String storeId, ArrayList<ParkingBayNumber> parkingSpotList,
      ParkingNumberSource source) {
    Intrinsics.checkNotNullParameter(tripId, "tripId");
    Intrinsics.checkNotNullParameter(storeId, "storeId");
    Intrinsics.checkNotNullParameter(parkingSpotList, "parkingSpotList");
    Intrinsics.checkNotNullParameter(source, "source");
    // Shows the submitted parking bay number after a successful submission
    final class ParkingBayNumberCallback extends Lambda implements Function2 {
      @Override
      public Object invoke(Object submitResult, Object parkingBay) {
        SubmitResult result = (SubmitResult) submitResult;
        String parkingBayNumber = (String) parkingBay;
        Intrinsics.checkNotNullParameter(result, "result");
        // Only a successful submission with a non-null number changes the row, shown through the
        // hash_format string. A failure or a null number leaves the row as it is.
        if (result == SubmitResult.SUCCESS && parkingBayNumber != null) {
          ((TripDetailsBaseItemView) OrdersToPickupFragment.this._$_findCachedViewById(R.id.parkingBayText))
              .setValueText(OrdersToPickupFragment.this.getString(R.string.hash_format, parkingBayNumber));
        }
        return Unit.INSTANCE;
      }

      public ParkingBayNumberCallback() {
        super(2);
      }
    }
    ParkingBayNumberCallback parkingBayCallback = new ParkingBayNumberCallback();
    Intrinsics.checkNotNullParameter(tripId, "tripId");
    Intrinsics.checkNotNullParameter(storeId, "storeId");
    Intrinsics.checkNotNullParameter(parkingSpotList, "parkingBayNumber");
    Intrinsics.checkNotNullParameter(source, "source");
    ParkingBayNumberBottomSheet parkingBayNumberBottomSheet = new ParkingBayNumberBottomSheet();
    // The arguments are written before the listener is set and the sheet is shown.
    FragmentExtensionsKt.withArgs(parkingBayNumberBottomSheet,
        new BundleArgsWriter(tripId, parkingSpotList, source, storeId));
    parkingBayNumberBottomSheet.setParkingNumberListener(parkingBayCallback);
    FragmentExtensionsKt.showDialog(this, parkingBayNumberBottomSheet);
  }

  /**
   * Only makes the arrival instructions button visible; nothing else on screen changes.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showEmptyState() {
    IconButton iconButton = (IconButton) _$_findCachedViewById(R.id.btnArrivalInstructions);
    iconButton.setVisibility(View.VISIBLE);
  }

  /**
   * Only makes the select-another-trip button visible.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showPickupReady() {
    IconButton iconButton = (IconButton) _$_findCachedViewById(R.id.btnSelectAnotherTrip);
    iconButton.setVisibility(View.VISIBLE);
  }

  /**
   * Only makes the call-associate button visible.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showTripsList() {
    IconButton iconButton = (IconButton) _$_findCachedViewById(R.id.btnCallAssociate);
    iconButton.setVisibility(View.VISIBLE);
  }

  /**
   * Runs the pick-ready status check for the trip of the row at position; rows of other item types
   * are ignored.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showItemCount(int position) {
    FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = this.adapter;
    if (flexibleAdapter != null) {
      eu.davidea.flexibleadapter.items.AbstractFlexibleItem flexibleItem = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) flexibleAdapter.getItem(position);
      if (flexibleItem instanceof PickReadyStatusItem) {
        OrdersToPickupPresenter ordersToPickupPresenter = this.presenter;
        if (ordersToPickupPresenter != null) {
          ordersToPickupPresenter.checkPickReadyStatus(((PickReadyStatusItem) flexibleItem).trip);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("presenter");
          throw null;
        }
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
  }

  /**
   * Shows a new loading bottom sheet through showBottomSheetSafely, passing the trip analytics
   * logger and the trip. It throws if onAttach has not set the logger.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showTripStatus(Trip trip) {
    Intrinsics.checkNotNullParameter(trip, "trip");
    LoadingProcessBottomSheet loadingProcessBottomSheet = new LoadingProcessBottomSheet(0, null, 3);
    TripEventLogger tripEventLogger = this.tripAnalyticsManager;
    if (tripEventLogger != null) {
      showBottomSheetSafely(loadingProcessBottomSheet, tripEventLogger, trip);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("tripAnalyticsManager");
      throw null;
    }
  }

  /**
   * Replaces the adapter's whole data set with the given items.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> tasks) {
    Intrinsics.checkNotNullParameter(tasks, "tasks");
    FlexibleAdapter flexibleAdapter = this.adapter;
    if (flexibleAdapter != null) {
      flexibleAdapter.updateDataSet(tasks);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
  }

  /**
   * Delegates to the trip activity, which reloads the current trip.
   */
  @Override // app.trip.pickup.OrdersToPickupView
  public void refreshOrderList() {
    this.tripActivity.refreshCurrentTrip();
  }

  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Looks up each view once per hierarchy and caches it, and returns null when the fragment has no
   * view. A null from findViewById is stored, but the next call still looks the view up again,
   * because a null read from the cache counts as a miss.
   */
  public View _$_findCachedViewById(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(viewId);
      this._$_findViewCache.put(Integer.valueOf(viewId), view);
    }
    return view;
  }
}
