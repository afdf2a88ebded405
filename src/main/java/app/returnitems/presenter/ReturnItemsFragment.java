/*
 * Drives the screen where a driver returns rejected orders to the store. It builds its presenter
 * from the application component on attach, and on view creation it wires the order list, the
 * buttons and the trip-data load; it implements ReturnItemsView so the presenter can update it.
 * When a trip is loaded it fetches the last location and runs the return chain: set the trip
 * status, mark each rejected task returned, log analytics, then run CompleteTripRunnable. Every
 * subscription goes into the presenter's disposables, and views are found through findCachedView,
 * whose cache is cleared when the view is destroyed.
 */
package app.returnitems.presenter;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.IconButton;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.di2.AppComponent;
import app.delivery.util.FragmentExtensionsKt;
import app.parking.baynumber.BundleArgsWriter;
import app.parking.baynumber.ParkingBayNumberBottomSheet;
import app.parking.baynumber.ParkingNumberSource;
import app.parking.baynumber.SubmitResult;
import app.trip.actions.TripReturnsLoader;
import app.trip.actions.UpdateTripStatusAction;
import app.trips.complete.BaseTripFragment;
import app.main.core.common.DefaultCompletable;
import app.util2.RxTransformers;

import unnamed.CompleteTripRunnable;
import unnamed.ReturnItemsClickAction;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

/**
 * Fragment that shows the return orders flow of a trip.
 */
public final class ReturnItemsFragment extends BaseTripFragment implements ReturnItemsView {

    /**
     * The presenter
     */
    public ReturnItemsPresenter presenter;

    /**
     * The current list adapter
     */
    public FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> taskAdapter;

    /**
     * Nothing runs until retrieveLastLocation delivers a location, because each task status update
     * takes that location.
     */
    @Override
    public void onTripLoaded(Trip trip) {
        retrieveLastLocation(locationValue -> {
            Location location = locationValue;
            Intrinsics.checkNotNullParameter(location, "it");
            // Presenter state is read when the location arrives, not when onTripLoaded was called,
            // so the presenter's trip and task list must be set by then.
            ReturnItemsPresenter presenter = getPresenter();
            Objects.requireNonNull(presenter);
            Intrinsics.checkNotNullParameter(location, "location");
            ReturnItemsInteractor interactor = presenter.interactor;
            Trip currentTrip = presenter.trip;
            // An unset trip or task list throws the uninitialized-property exception here, before
            // any status update starts.
            if (currentTrip == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw (RuntimeException) null;
            }
            List rejectedTasks = presenter.tasks;
            if (rejectedTasks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rejectedTasks");
                throw (RuntimeException) null;
            }
            Objects.requireNonNull(interactor);
            Intrinsics.checkNotNullParameter(currentTrip, "trip");
            Intrinsics.checkNotNullParameter(rejectedTasks, "rejectedTasks");
            Intrinsics.checkNotNullParameter(location, "location");
            TripReturnsLoader tripUseCase = interactor.tripUseCase;
            Objects.requireNonNull(tripUseCase);
            // The status update to CONFIRM_DROPOFF_REJECTED_ORDERS is wrapped in a Completable, so
            // it only runs once the assembled chain is subscribed below.
            TripStatus status = TripStatus.CONFIRM_DROPOFF_REJECTED_ORDERS;
            Completable statusUpdate = DefaultCompletable.fromAction(new UpdateTripStatusAction(tripUseCase, status));
            Intrinsics.checkNotNullExpressionValue(statusUpdate, "DefaultCompletable.fromA\u2026p = currentTrip\n        }");
            int bufferSize = Flowable.bufferSize();
            // Each rejected task is marked as returned, logged, and the trip is logged as returned to the store
            io.reactivex.internal.operators.flowable.FlowableFromIterable taskSource = new io.reactivex.internal.operators.flowable.FlowableFromIterable<>(rejectedTasks);
            // ReturnTaskFunction turns each task into the repository call that sets its status to
            // RETURNED with this trip and location.
            ReturnTaskFunction returnTask = new ReturnTaskFunction<>(interactor, currentTrip, location);
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
            // With maxConcurrency Integer.MAX_VALUE every task update is subscribed at once, so
            // results arrive in completion order, not list order. With delayErrors false the first
            // failed update cancels the rest and errors the stream. An empty task list completes
            // at once, so returnedToStore is still logged with zero tasks returned.
            Flowable returnedTasks = new io.reactivex.internal.operators.flowable.FlowableFlatMapSingle<>(taskSource, returnTask, false, Integer.MAX_VALUE);
            ConfirmDropoffConsumer logTask = new ConfirmDropoffConsumer<>(interactor, currentTrip);
            Consumer<Object> emptyConsumer = Functions.emptyConsumer();
            Action emptyAction = Functions.EMPTY_ACTION;
            // These side effects sit on the task stream only: doOnNext logs each returned task,
            // doOnError logs a task-update failure, and doOnComplete logs the return to store
            // once, after every update has succeeded.
            Flowable loggedTasks = returnedTasks.doOnNext(logTask)
                    .doOnError(new TripReturnErrorConsumer<>(interactor, currentTrip))
                    .doOnComplete(new ReturnedToStoreAction(interactor, currentTrip));
            // andThen subscribes to the task stream only after the status update completes. If the
            // status update fails, no task is touched and the error bypasses
            // TripReturnErrorConsumer, reaching LogErrorConsumer directly.
            io.reactivex.internal.operators.mixed.CompletableAndThenPublisher returnFlow = new io.reactivex.internal.operators.mixed.CompletableAndThenPublisher<>(statusUpdate, loggedTasks);
            Intrinsics.checkNotNullExpressionValue(returnFlow, "tripUseCase.setConfirmDr\u2026ore(trip) }\n            )");
            Intrinsics.checkNotNullParameter(returnFlow, "$this$applySchedulers");
            // The shared schedulers transformer wraps the whole chain, so the status update and
            // the task updates both run on the schedulers it applies.
            io.reactivex.FlowableTransformer schedulers = app.util2.RxSchedulers.FLOWABLE_TRANSFORMER;
            Objects.requireNonNull(schedulers, "composer is null");
            Publisher composed = schedulers.apply(returnFlow);
            Flowable scheduledFlow;
            // compose may hand back any Publisher; a non-Flowable result is wrapped so the chain
            // can go on with Flowable operators.
            if (composed instanceof Flowable) {
                scheduledFlow = (Flowable) composed;
            } else {
                Objects.requireNonNull(composed, "source is null");
                scheduledFlow = new io.reactivex.internal.operators.flowable.FlowableFromPublisher<>(composed);
            }
            Intrinsics.checkNotNullExpressionValue(scheduledFlow, "this.compose(DefaultSing\u2026pplyFlowableSchedulers())");
            ProgressShower showLoading = new ProgressShower<>(presenter);
            io.reactivex.functions.LongConsumer emptyLongConsumer = Functions.EMPTY_LONG_CONSUMER;
            // ProgressShower runs when the chain is subscribed. TaskUpdateLogger receives each
            // returned task and LogErrorConsumer any error. CompleteTripRunnable with index 1 runs
            // only on successful completion. The one with index 0 runs after termination by either
            // completion or error, so on success the index 1 action runs first. RequestMax
            // requests an unbounded amount upstream.
            Disposable disposable = new io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle<>(scheduledFlow, showLoading, emptyLongConsumer, emptyAction)
                    .doAfterTerminate(new CompleteTripRunnable(0, presenter))
                    .subscribe(TaskUpdateLogger.INSTANCE, LogErrorConsumer.INSTANCE,
                            new CompleteTripRunnable(1, presenter), io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "interactor.returnTasks(t\u2026 }, { nextReturnStep() })");
            // Adding the disposable to the presenter ties cancellation of the whole chain,
            // including task updates still in flight, to the presenter's disposables.
            presenter.addDisposable(disposable);
            return Unit.INSTANCE;
        }, trip);
    }

    /**
     * Returns the presenter created in onAttach; calling it earlier throws the
     * uninitialized-property exception instead of returning null.
     */
    public final ReturnItemsPresenter getPresenter() {
        ReturnItemsPresenter current = presenter;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw (RuntimeException) null;
        }
    }

    @Override
    public void onAttach(Context context) {
        // A new presenter and interactor are built on each attach from the application's
        // dependency component. These fields are assigned before super.onAttach, so they are
        // already set when the base class attach logic runs.
        Intrinsics.checkNotNullParameter(context, "context");
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent component = (AppComponent) application.appComponent;
        this.mapManager = component.getMapIntentLauncher();
        this.mapAnalyticsManager = component.getMapErrorAnalytics();
        this.uiAnalyticsManager = component.getUiAnalyticsManager();
        this.tripLocationPresenter = component.getCheckTripLocationPresenter();
        this.locationAnalyticsManager = component.getLocationEventTracker();
        // The interactor gets its nine dependencies in constructor order, and the feature flag
        // provider goes straight to the presenter.
        this.presenter = new ReturnItemsPresenter(new ReturnItemsInteractor(component.tripReturnsLoaderProvider.get(), component.taskRepositoryProvider.get(), component.getTripAnalyticsManager(), component.getDriverUseCase(), component.getTripRepository(), component.getAppStatePreferences(), component.getToteRepository(), component.getRepositoryDataManager(), component.getTrackingServiceController()), component.featureFlagProvider.get());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Without a container nothing is inflated and null is returned, so the fragment has no
        // view.
        return container != null ? app.util.AppUtilsKt.inflateView(container, R.layout.fragment_orders_to_pickup) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attaches this fragment to the presenter, starts the trip-data load, listens for
        // parking-bay results, then sets up the order list and the three buttons.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReturnItemsPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw (RuntimeException) null;
        }
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        Intrinsics.checkNotNullParameter(this, "view");
        Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
        // The view's lifecycle is passed rather than the fragment's, so it ends at onDestroyView
        // and a new one starts with each recreated view.
        presenter.attachView(this, lifecycle);
        // Load order: the loading indicator is shown on subscribe. TripDataConsumer handles the
        // trip with driver, and after that success the swipe button is re-enabled. ProgressHider
        // runs after either success or error, and OrderLoadErrorLogger receives any failure.
        Single tripData = app.util.AppUtilsKt.applySchedulersSingle(presenter.interactor.loadCurrentTripWithDriver());
        ReturnDataLoadingConsumer showLoading = new ReturnDataLoadingConsumer<>(presenter);
        io.reactivex.internal.operators.single.SingleDoOnSubscribe subscribedData = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(tripData, showLoading);
        SwipeResetConsumer resetSwipe = new SwipeResetConsumer<>(presenter);
        io.reactivex.internal.operators.single.SingleDoAfterSuccess loadedData = new io.reactivex.internal.operators.single.SingleDoAfterSuccess<>(subscribedData, resetSwipe);
        ProgressHider hideProgress = new ProgressHider(presenter);
        Disposable loadDisposable = new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(loadedData, hideProgress)
                .subscribe(new TripDataConsumer<>(presenter), OrderLoadErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(loadDisposable, "interactor.loadData()\n  … screen\") }\n            )");
        presenter.addDisposable(loadDisposable);
        // Each result on the presenter's resultSubject goes to RefreshConsumer and errors go to
        // ParkingBayErrorLogger; the subscription is kept in the presenter's disposables.
        Disposable clickDisposable = presenter.resultSubject.subscribe(new RefreshConsumer<>(presenter), ParkingBayErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Intrinsics.checkNotNullExpressionValue(clickDisposable, "parkingBayMainViewClickO…ainViewClickObserver\") })");
        presenter.addDisposable(clickDisposable);
        // The adapter starts with an empty list; setTasks replaces its data set later.
        this.taskAdapter = new FlexibleAdapter<>(new ArrayList<>(), null);
        RecyclerView orderList = (RecyclerView) this.findCachedView(R.id.orderList);
        Intrinsics.checkNotNullExpressionValue(orderList, "orderList");
        FlexibleAdapter adapter = this.taskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException) null;
        }

        orderList.setAdapter(adapter);
        ((RecyclerView) this.findCachedView(R.id.orderList)).setHasFixedSize(false);
        RecyclerView recycler = (RecyclerView) this.findCachedView(R.id.orderList);
        Intrinsics.checkNotNullExpressionValue(recycler, "orderList");
        // The list lays out vertically and animates its items in with the bottom-up layout
        // animation.
        recycler.setLayoutManager(new LinearLayoutManager(this.host));
        recycler = (RecyclerView) this.findCachedView(R.id.orderList);
        Intrinsics.checkNotNullExpressionValue(recycler, "orderList");
        recycler.setLayoutAnimation(AnimationUtils
                .loadLayoutAnimation(this.host, R.anim.layout_animation_from_bottom));
        ((SwipeButton) this.findCachedView(R.id.swipeButton)).setButtonTitle(R.string.trip_confirm_dropoff);
        // Each of the three buttons gets a debounced click listener, and the three
        // ReturnItemsClickAction instances differ only by index: 0, 1 and 2.
        IconButton button = (IconButton) this.findCachedView(R.id.btnCallAssociate);
        Intrinsics.checkNotNullExpressionValue(button, "btnCallAssociate");
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new ReturnItemsClickAction(0, this));
        button = (IconButton) this.findCachedView(R.id.btnArrivalInstructions);
        Intrinsics.checkNotNullExpressionValue(button, "btnArrivalInstructions");
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new ReturnItemsClickAction(1, this));
        SwipeButton swipeButton = (SwipeButton) this.findCachedView(R.id.swipeButton);
        Intrinsics.checkNotNullExpressionValue(swipeButton, "swipeButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(swipeButton, new ReturnItemsClickAction(2, this));
    }

    @Override
    public void callStore(String storePhoneNumber) {
        // The null check rejects a missing number before it reaches the shared fragment call
        // helper.
        Intrinsics.checkNotNullParameter(storePhoneNumber, "storePhoneNumber");
        FragmentExtensionsKt.makeCall(this, storePhoneNumber);
    }

    @Override
    public void onParkingBaysReceived(String tripId, final String storeId, final ArrayList<ParkingBayNumber> parkingSpotList, final ParkingNumberSource source) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        Intrinsics.checkNotNullParameter(parkingSpotList, "parkingSpotList");
        Intrinsics.checkNotNullParameter(source, "source");
        // Two-argument callback for the sheet: only a SUCCESS result with a non-null bay number
        // updates the row, formatted with the hash_format string. Any other result leaves the row
        // unchanged.
        final class ParkingBayLookupCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object resultValue, Object bayNumberValue) {
                SubmitResult result = (SubmitResult) resultValue;
                String bayNumber = (String) bayNumberValue;
                Intrinsics.checkNotNullParameter(result, "result");
                if (result == SubmitResult.SUCCESS && bayNumber != null) {
                    ((TripDetailsBaseItemView) findCachedView(R.id.parkingBayText))
                            .setValueText(getString(R.string.hash_format, bayNumber));
                }
                return Unit.INSTANCE;
            }

            ParkingBayLookupCallback() {
                super(2);
            }
        }

        ParkingBayLookupCallback callback = new ParkingBayLookupCallback();

        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        Intrinsics.checkNotNullParameter(parkingSpotList, "parkingBayNumber");
        Intrinsics.checkNotNullParameter(source, "source");
        // The arguments are written before the sheet is shown, and the listener is set on this
        // same instance.
        final ParkingBayNumberBottomSheet bottomSheet = new ParkingBayNumberBottomSheet();
        FragmentExtensionsKt.withArgs(bottomSheet, new BundleArgsWriter(tripId, parkingSpotList, source, storeId));
        bottomSheet.setParkingNumberListener(callback);
        FragmentExtensionsKt.showDialog(this, bottomSheet);
    }

    @Override
    public void refreshScreen() {
        // Asks the hosting trip activity to reload the current trip.
        tripActivity.refreshCurrentTrip();
    }

    /**
     * Shows or hides the loading overlay: true shows it, as ReturnDataLoadingConsumer does on
     * subscription.
     */
    @Override
    public void onToggled(boolean isVisible) {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) this.findCachedView(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(loadingProgressBar, "loadingProgressBar");
        app.util.AppUtilsKt.changeVisibility(loadingProgressBar, isVisible);
    }

    @Override
    public void showTripTitle(String displayTripId) {
        Intrinsics.checkNotNullParameter(displayTripId, "displayTripId");
        setTitleText(getString(R.string.trip_return_title, displayTripId));
    }

    @Override
    public void setTasks(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> tasks) {
        Intrinsics.checkNotNullParameter(tasks, "tasks");
        FlexibleAdapter adapter = this.taskAdapter;
        if (adapter != null) {
            adapter.updateDataSet(tasks);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException) null;
        }
    }

    @Override
    public void showArrivalInstructions() {
        IconButton button = (IconButton) this.findCachedView(R.id.btnArrivalInstructions);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCallAssociate() {
        IconButton button = (IconButton) this.findCachedView(R.id.btnCallAssociate);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables the swipe button; SwipeResetConsumer calls it after the trip data has loaded.
     */
    @Override
    public void resetSwipeButton() {
        ((SwipeButton) this.findCachedView(R.id.swipeButton)).enable();
    }

    /**
     * Clears the view cache, so lookups after the view is recreated search the new view instead of
     * returning views from the destroyed one.
     */
    @Override
    public void onViewDestroyed() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Finds a view by id once and then serves it from viewCache. For example, the first
     * findCachedView(R.id.orderList) searches the view and later calls return the map entry. It
     * returns null when the fragment has no view. A null findViewById result is stored, but since
     * it reads back as null it triggers a fresh lookup next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null)
            this.viewCache = new HashMap<>();

        View view = (View) this.viewCache.get(i);

        if (view == null) {
            View containerView = getView();

            if (containerView == null)
                return null;

            view = containerView.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // onViewDestroyed runs after the base class's destroy handling, dropping the cached views
        // of the old view.
        super.onDestroyView();
        this.onViewDestroyed();
    }

    public static final int DEFAULT_INDEX = 0;
    /**
     * Map from view id to View, created lazily by findCachedView and emptied in onViewDestroyed.
     */
    public HashMap viewCache;
}
