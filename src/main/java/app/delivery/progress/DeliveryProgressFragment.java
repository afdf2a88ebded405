/*
 * Shows the current trip's task list and toolbar title, and acts as the view that
 * DeliveryProgressPresenter drives. onAttach builds the presenter and its dependencies from the
 * app component, and onViewCreated sets up the list, binds the presenter to the view lifecycle,
 * loads the current trip with its driver and subscribes handlers to the presenter's five subjects.
 * Every subscription is handed to the presenter, which holds the disposables. Arrival starts in
 * showTaskDetails, which may check the estimated arrival before arriving, and the confirm methods
 * show fraud bottom sheets. Views are looked up through getCachedView, whose cache is emptied when
 * the view is destroyed.
 */
package app.delivery.progress;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;
import com.miroro.sparkdriver.data.model.trip.DeliveryEndPoint;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SwipeButton;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.barcode.scan.ContactCustomerBottomSheet;
import app.barcode.scan.ContactInfoBundleWriter;
import app.analytics.events.TripEventLogger;
import app.location2.BaseFragment;
import app.di2.AppComponent;
import app.trip.actions.BaseToolbarFragment;
import app.fraud.sheets.DriverNotAtLocationBottomSheet;
import app.fraud.sheets.FraudCheckSource;
import app.fraud.sheets.FraudDialogBundle;
import app.fraud.sheets.FraudReportBundle;
import app.fraud.sheets.FraudWarningBottomSheet;
import app.canceltrip.HelpDialogFragment;
import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.FragmentExtensionsKt;
import kotlin.Unit;
import app.util.AppUtilsKt;

/** Shows the delivery progress of the current trip and its tasks. */
public final class DeliveryProgressFragment extends BaseToolbarFragment
    implements DeliveryProgressView {

  /**
   * Assigned in onAttach and passed to showBottomSheetSafely when the driver-not-at-location sheet
   * is shown.
   */
  public TripEventLogger tripAnalyticsManager;

  /**
   * Log tag used by refreshProgress.
   */
  public final String TAG = "DeliveryProgressFragment";

  public static final int DEFAULT_INT = 0;

  /**
   * Created in onAttach, before super.onAttach, so it is set before onViewCreated and the
   * callbacks dereference it.
   */
  public DeliveryProgressPresenter presenter;

  /**
   * Replaced with a new empty adapter on every onViewCreated and cleared in onDestroyView;
   * showTaskList swaps its whole data set.
   */
  public eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;

  @Override
  public void confirmArrivalLocal(
      @NonNull Trip trip,
      @NonNull Location location,
      FraudCheckSource fraudDetectionSource,
      EstimatedArrivalTimeValidationSource validationSource,
      Task task) {
    // The sheet gets the trip, task, both check sources and the location as its arguments.
    FraudWarningBottomSheet bottomSheet = new FraudWarningBottomSheet();
    FragmentExtensionsKt.withArgs(
        bottomSheet,
        new FraudReportBundle(trip, task, fraudDetectionSource, validationSource, location));

    // On confirm, arrival goes through the presenter with the task and location the sheet hands
    // back; a null task records no arrival.
    bottomSheet.setOnConfirm(
        (confirmedTask, confirmedLocation) -> {
          if (confirmedTask != null) {
            presenter.arriveAtCustomer(confirmedLocation, confirmedTask);
          }
          return Unit.INSTANCE;
        });

    // After showing the sheet, the arrival swipe button is reset to its start state, so the driver
    // can swipe again later.
    BaseFragment.showBottomSheet(this, bottomSheet, null, null, 6, null);
    ((SwipeButton) getCachedView(R.id.atDeliveryLocationButton)).reset();
  }

  @Override
  public void confirmArrival(
      @NonNull Trip trip,
      @NonNull Location location,
      FraudCheckSource fraudDetectionSource,
      EstimatedArrivalTimeValidationSource validationSource,
      Task task) {
    // Title and description of the driver-not-at-location sheet come from string resources.
    String title = getString(R.string.fraud_customer_location_arrival_title);
    String description = getString(R.string.fraud_customer_location_arrival_description);

    DriverNotAtLocationBottomSheet bottomSheet = new DriverNotAtLocationBottomSheet();
    FragmentExtensionsKt.withArgs(
        bottomSheet,
        new FraudDialogBundle(
            title, description, trip, task, fraudDetectionSource, validationSource, location));

    // Confirming this sheet opens the help dialog and does not record an arrival.
    bottomSheet.setOnConfirm(
        () -> {
          FragmentExtensionsKt.showDialog(
              this,
              HelpDialogFragment.Companion.newInstance$default(
                  HelpDialogFragment.Companion, false, false, null, null, false, null, 63));
          return Unit.INSTANCE;
        });

    // The arrival swipe button is reset here too, as in confirmArrivalLocal.
    showBottomSheetSafely(bottomSheet, tripAnalyticsManager, trip);
    ((SwipeButton) getCachedView(R.id.atDeliveryLocationButton)).reset();
  }

  @Override
  public void showTaskArrival(@NonNull Trip trip, @NonNull Task task) {
    // Waits for the last known location for this trip, then hands trip, task and location to the
    // host activity's arrival dialog.
    retrieveLastLocation(
        location -> {
          tripActivity.showArrivalDialog(trip, task, location);

          return Unit.INSTANCE;
        },
        trip);
  }

  @Override
  public void showTripTitle(String id) {
    String tripTitle;

    // A null id picks the generic in-progress title; an id such as "42" is formatted into the
    // short trip title.
    if (id != null) {
      tripTitle = getString(R.string.short_trip_formatted, id);
    } else {
      tripTitle = getString(R.string.trip_in_progress_picker_title);
    }

    host.toolbar.setTitle(tripTitle);
  }

  @Override
  public void showPhoneNumber(@NonNull String phoneNumber) {
    FragmentExtensionsKt.makeCall(this, phoneNumber);
  }

  @Override
  public void showTaskDetails(@NonNull Trip trip, @NonNull Task task) {
    // Everything below runs only once the last location for this trip has been retrieved.
    retrieveLastLocation(
        lastLocation -> {
          Location location = lastLocation;
          DeliveryProgressPresenter deliveryPresenter = presenter;
          AppUtilsKt.logInfo(
              AppUtilsKt.getTagName(deliveryPresenter),
              "### dropOff with Location information successfully retrieved from location manager: "
                  + location
                  + " contactlessDelivery: "
                  + task.isContactlessDelivery());
          // Built only to check that the customer has valid coordinates before the estimate is
          // fetched.
          LatLng customerLocation =
              new LatLng(
                  task.getCustomerInfo().getLatitude(), task.getCustomerInfo().getLongitude());

          // Validate the estimated arrival before marking the driver as arrived
          if (deliveryPresenter.trip.isFraudDetectionEnabled()
              && DeliveryExtensionsKt.isValid(customerLocation)) {
            DeliveryDependencies interactor = deliveryPresenter.deliveryInteractor;
            Trip currentTrip = deliveryPresenter.trip;
            // retry(3) resubscribes up to three times, so at most four fetches are made; if all
            // fail, onErrorReturn turns the error into a value from ArrivalFallbackMapper.
            io.reactivex.Single<EstimatedArrivalTime> validation =
                interactor
                    .estimatedArrivalUseCase
                    .fetchEstimatedArrival(
                        currentTrip,
                        location,
                        new DeliveryEndPoint(
                            task.getCustomerInfo().getLatitude(),
                            task.getCustomerInfo().getLongitude()),
                        TripStatus.ARRIVED_AT_CUSTOMERS_LOCATION)
                    .retry(3L)
                    .onErrorReturn(new ArrivalFallbackMapper(interactor, currentTrip, location));
            // Runs on the app's schedulers, shows loading when subscribed and hides it after
            // success or error.
            io.reactivex.Single request =
                AppUtilsKt.applySchedulersSingle(validation)
                    .doOnSubscribe(new LoadingShowConsumer<>(deliveryPresenter))
                    .doAfterTerminate(new LoadingHideAction(deliveryPresenter));
            // The presenter keeps the disposable; errors go to ConfirmLocationErrorHandler and the
            // estimate goes to EstimatedArrivalHandler, both with the same location and task.
            deliveryPresenter.addDisposable(
                io.reactivex.rxkotlin.SubscribersKt.subscribeBy(
                    request,
                    new ConfirmLocationErrorHandler(deliveryPresenter, location, task),
                    new EstimatedArrivalHandler(deliveryPresenter, location, task)));
          } else {
            // With fraud detection off or invalid customer coordinates, arrival is recorded
            // straight away without an estimate check.
            deliveryPresenter.arriveAtCustomer(location, task);
          }

          return Unit.INSTANCE;
        },
        trip);
  }

  @Override
  public void showTaskList(@NonNull List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> list) {
    // The raw cast bridges the item type of the view interface and the adapter's generic type.
    adapter.updateDataSet((List) list);
  }

  @Override
  public void showContactInfo(@NonNull ContactInfo info) {
    ContactCustomerBottomSheet bottomSheet = new ContactCustomerBottomSheet(0, null, 3);
    FragmentExtensionsKt.withArgs(bottomSheet, new ContactInfoBundleWriter(info));
    // Shows the contact sheet with the contact info written into its arguments.
    BaseFragment.showBottomSheet(this, bottomSheet, null, null, 6, null);
  }

  @Override
  public void showActiveTrip() {
    // An active trip shows the host's home button and the empty state hides it.
    this.host.showHomeButton();
  }

  @Override
  public void showEmptyState() {
    this.host.hideHomeButton();
  }

  @Override
  public void onToggled(boolean show) {
    // Shows or hides the loading overlay that the arrival estimate request toggles.
    AppUtilsKt.changeVisibility(
        (ConstraintLayout) getCachedView(R.id.loadingProgressBar), show);
  }

  @Override
  public void onTaskReturnsChanged(@NonNull Task task, boolean showEtaEdit) {
    // Opens the order line screen for the task with its ids, total quantity and formatted drop-off
    // estimate; showEtaEdit is passed through unchanged.
    startActivity(OrderLineHostActivity.Companion.createIntent(this.host,
      task.getId(),
      task.getOrderId(),
      task.getTotalOrderQty(),
      DeliveryExtensionsKt.dropOffEtaFormatted(task, this.host.getApplicationContext()),
      showEtaEdit));
  }

  @Override
  public void updateTaskStatus(@NonNull Task task, Boolean useAlternate) {
    this.uiAnalyticsManager.trackMap();
    // useAlternate is unboxed by the CustomerDetailsAction constructor, so a null value throws a
    // NullPointerException here.
    this.navigateIfMapAvailable(new CustomerDetailsAction(task, this, useAlternate));
  }

  @Override
  public void refreshProgress() {
    AppUtilsKt.logInfo(TAG, "### goToDeliveryDetails called!!");
    // Opens delivery details with the presenter's driver, trip and current task.
    this.tripActivity.showDeliveryDetails(presenter.driver, presenter.trip, presenter.currentTask, false);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // Every dependency, the presenter included, is assigned before super.onAttach runs.
    AppComponent appComponent = ((AppComponent) SparkDriverApplication.getInstance().appComponent);
    this.mapManager = appComponent.getMapIntentLauncher();
    this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
    this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();
    this.tripLocationPresenter = appComponent.getCheckTripLocationPresenter();
    this.locationAnalyticsManager = appComponent.getLocationEventTracker();

    // The trip analytics from the app component goes both into DeliveryDependencies and to the
    // presenter itself.
    presenter =
        new DeliveryProgressPresenter(
            new DeliveryDependencies(
                new app.home.EstimatedArrivalInteractor(appComponent.driverApiProvider.get()),
                appComponent.driverUseCase(),
                appComponent.taskRepositoryProvider.get(),
                appComponent.tripRepository(),
                appComponent.tripAnalyticsManager()),
            appComponent.featureFlagsProvider.get(),
            appComponent.tripAnalyticsManager(),
            appComponent.fraudDetection(),
            appComponent.commsInteractor());

    this.tripAnalyticsManager = appComponent.tripAnalyticsManager();

    super.onAttach(context);
  }

  @Override
  public View onCreateView(
      @NotNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = null;
    // With no container no view is inflated and null is returned, so the fragment then has no view
    // and onViewCreated is not called.
    if (container != null) {
      view = AppUtilsKt.inflateView(container, R.layout.fragment_delivery_progress, false);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    // The adapter is emptied and detached from the list before super.onDestroyView;
    // onViewDestroyed then empties the view cache so a later view does not get old view
    // references.
    this.adapter.clear();
    ((RecyclerView) getCachedView(R.id.taskList)).setAdapter(null);
    super.onDestroyView();
    this.onViewDestroyed();
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A fresh adapter for each new view; DiffUtil animates changes when the data set is replaced.
    adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
    adapter.setAnimateChangesWithDiffUtil(true);
    RecyclerView taskList = (RecyclerView) getCachedView(R.id.taskList);
    taskList.setAdapter(adapter);
    taskList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Nested scrolling is turned off for the task list.
    taskList.setNestedScrollingEnabled(false);

    // Bind the presenter to the view's lifecycle
    presenter.attachView(this, getViewLifecycleOwner().getLifecycle());

    // Load the current trip with its tasks and driver
    DeliveryDependencies interactor = presenter.deliveryInteractor;
    // The current trip passes through TripRouteMapper and then DriverLoadMapper; load errors go to
    // TaskListErrorHandler and the result goes to TripLoadedHandler.
    io.reactivex.Single currentTrip =
        ((io.reactivex.Single) interactor.tripRepository.getCurrentTrip()).flatMap(new TripRouteMapper<>(interactor));
    io.reactivex.Single tripWithDriver = currentTrip.flatMap(new DriverLoadMapper<>(interactor));
    presenter.addDisposable(
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(
            AppUtilsKt.applySchedulersSingle(tripWithDriver),
            new TaskListErrorHandler(presenter),
            new TripLoadedHandler(presenter)));

    // No-op completion and subscription callbacks shared by the four subject subscriptions below.
    io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
    io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
    // Each task from arrivalSubject goes to TaskUpdateConsumer and errors are logged by
    // ErrorLogConsumer; the presenter keeps every disposable.
    io.reactivex.disposables.Disposable swipeDisposable =
        presenter.arrivalSubject.subscribe(
            new TaskUpdateConsumer<>(presenter),
            new ErrorLogConsumer<>(presenter),
            emptyAction,
            emptyConsumer);
    presenter.addDisposable(swipeDisposable);
    io.reactivex.disposables.Disposable callCustomerDisposable =
        presenter.deliverySubject.subscribe(
            new TaskUpdateConsumer2<>(presenter),
            new ErrorReportConsumer<>(presenter),
            emptyAction,
            emptyConsumer);
    presenter.addDisposable(callCustomerDisposable);
    io.reactivex.disposables.Disposable rescheduleDisposable =
        presenter.photoSubject.subscribe(
            new TripTaskConsumer<>(presenter),
            new PresenterErrorConsumer<>(presenter),
            emptyAction,
            emptyConsumer);
    presenter.addDisposable(rescheduleDisposable);
    io.reactivex.disposables.Disposable contactCustomerDisposable =
        presenter.signatureSubject.subscribe(
            new ContactCustomerConsumer<>(presenter),
            new PresenterErrorLogger<>(presenter),
            emptyAction,
            emptyConsumer);
    presenter.addDisposable(contactCustomerDisposable);
    // The arguments are onError, onComplete and onNext: each task from confirmSubject goes to
    // TaskReceivedHandler, completion does nothing and errors are logged by ErrorLogHandler.
    presenter.addDisposable(
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(
            presenter.confirmSubject,
            new ErrorLogHandler(presenter),
            () -> kotlin.Unit.INSTANCE,
            new TaskReceivedHandler(presenter)
            ));
  }

  /**
   * Maps view ids to views found in the current root view; created on the first lookup.
   */
  public HashMap viewCache;


  @Override
  public void onViewDestroyed() {
    HashMap cache = this.viewCache;
    // The cache is null until the first lookup, so destroying a view before any lookup skips the
    // clear.
    if(cache != null) {
      cache.clear();
    }

  }

  public View getCachedView(int i) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(i);
    if(view == null) {
      View rootView = this.getView();
      // Without a root view this returns null and caches nothing.
      if(rootView == null) {
        return null;
      }

      view = rootView.findViewById(i);
      // A null result from findViewById is stored too, but get returns null for it, so the next
      // call searches again.
      this.viewCache.put(i, view);
    }
    return view;
  }

  /** Returns start from the delivery details screen; this screen offers no return. */
  @Override
  public void returnWithReason(@NonNull Trip trip, @NonNull com.miroro.sparkdriver.data.model.reason.ReturnReason returnReason) {
  }

  /** The loaded trip reaches this screen through TripLoadedHandler; nothing calls this here. */
  @Override
  public void onTripLoaded(@NonNull Trip trip) {
  }
}
