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
import app.core.driver.features.parking.ParkingNumberBottomSheet;
import app.parking.baynumber.ParkingNumberSource;
import app.parking.baynumber.SubmitResult;
import app.trip.actions.TripReturnsLoader;
import app.trip.actions.UpdateTripStatusAction;
import app.trips.complete.BaseTripFragment;
import app.core.driver.rx.DefaultCompletable;
import app.util2.RxTransformers;

import unnamed.CompleteTripRunnable;
import unnamed.ReturnItemsClickAction;

import q1.a.b.FlexibleAdapter;

import m1.s.Lifecycle;
import m1.s.LifecycleOwner;

import r1.b.Completable;
import r1.b.Flowable;
import r1.b.Single;
import r1.b.a0.Action;
import r1.b.a0.Consumer;
import r1.b.b0.b.Functions;
import r1.b.z.Disposable;

import t1.Unit;
import t1.m.b.Function2;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

import y1.d.Publisher;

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
    public FlexibleAdapter<q1.a.b.k.a<?>> taskAdapter;

    /**
     * Builds the return flow once the trip is loaded and the last location is known. That one
     * location is passed with every task status update.
     */
    @Override
    public void onTripLoaded(Trip trip) {
        retrieveLastLocation(locationValue -> {
            Location location = (Location) locationValue;
            Intrinsics.e(location, "it");
            ReturnItemsPresenter presenter = getPresenter();
            Objects.requireNonNull(presenter);
            Intrinsics.e(location, "location");
            ReturnItemsInteractor interactor = presenter.interactor;
            // The presenter's trip and rejectedTasks must already be set here. If either is null,
            // this path ends in an exception and no flow starts.
            Trip currentTrip = presenter.trip;
            if (currentTrip == null) {
                Intrinsics.k("trip");
                throw (RuntimeException) null;
            }
            List rejectedTasks = presenter.rejectedTasks;
            if (rejectedTasks == null) {
                Intrinsics.k("rejectedTasks");
                throw (RuntimeException) null;
            }
            Objects.requireNonNull(interactor);
            Intrinsics.e(currentTrip, "trip");
            Intrinsics.e(rejectedTasks, "rejectedTasks");
            Intrinsics.e(location, "location");
            TripReturnsLoader tripUseCase = interactor.tripUseCase;
            Objects.requireNonNull(tripUseCase);
            TripStatus status = TripStatus.CONFIRM_DROPOFF_REJECTED_ORDERS;
            Completable statusUpdate = DefaultCompletable.fromAction(new UpdateTripStatusAction(tripUseCase, status));
            Intrinsics.d(statusUpdate, "DefaultCompletable.fromA\u2026p = currentTrip\n        }");
            int bufferSize = Flowable.a_4;
            // Each rejected task is marked as returned, logged, and the trip is logged as returned to the store
            r1.b.b0.e.b.h taskSource = new r1.b.b0.e.b.h<>(rejectedTasks);
            ReturnTaskFunction returnTask = new ReturnTaskFunction<>(interactor, currentTrip, location);
            // The concurrency limit is Integer.MAX_VALUE, so the number of rejected tasks updated
            // at the same time is not capped here.
            r1.b.b0.b.b.a(Integer.MAX_VALUE, "maxConcurrency");
            Flowable returnedTasks = new r1.b.b0.e.b.g<>(taskSource, returnTask, false, Integer.MAX_VALUE);
            ConfirmDropoffConsumer logTask = new ConfirmDropoffConsumer<>(interactor, currentTrip);
            Consumer<Object> emptyConsumer = Functions.d;
            Action emptyAction = Functions.c;
            Flowable loggedTasks = returnedTasks.c(logTask, emptyConsumer, emptyAction, emptyAction)
                    .c(emptyConsumer, new TripReturnErrorConsumer<>(interactor, currentTrip), emptyAction, emptyAction)
                    .c(emptyConsumer, emptyConsumer, new ReturnedToStoreAction(interactor, currentTrip), emptyAction);
            r1.b.b0.e.d.a returnFlow = new r1.b.b0.e.d.a<>(statusUpdate, loggedTasks);
            Intrinsics.d(returnFlow, "tripUseCase.setConfirmDr\u2026ore(trip) }\n            )");
            Intrinsics.e(returnFlow, "$this$applySchedulers");
            // A composed publisher that is already a Flowable is used as is. Anything else is
            // wrapped, so the rest of the chain always sees a Flowable.
            r1.b.i schedulers = RxTransformers.flowableSchedulers;
            Objects.requireNonNull(schedulers, "composer is null");
            Publisher composed = schedulers.a(returnFlow);
            Flowable scheduledFlow;
            if (composed instanceof Flowable) {
                scheduledFlow = (Flowable) composed;
            } else {
                Objects.requireNonNull(composed, "source is null");
                scheduledFlow = new r1.b.b0.e.b.j<>(composed);
            }
            Intrinsics.d(scheduledFlow, "this.compose(DefaultSing\u2026pplyFlowableSchedulers())");
            ReturnTasksLoadingConsumer showLoading = new ReturnTasksLoadingConsumer<>(presenter);
            r1.b.a0.g emptyLongConsumer = Functions.f;
            Disposable disposable = new r1.b.b0.e.b.c<>(scheduledFlow, showLoading, emptyLongConsumer, emptyAction)
                    .c(emptyConsumer, emptyConsumer, emptyAction, new CompleteTripRunnable(0, presenter))
                    .k(ReturnedTaskConsumer.INSTANCE, ReturnTasksErrorLogger.INSTANCE,
                            new CompleteTripRunnable(1, presenter), r1.b.b0.e.b.k.INSTANCE);
            Intrinsics.d(disposable, "interactor.returnTasks(t\u2026 }, { nextReturnStep() })");
            // The presenter holds the subscription, not the fragment.
            presenter.addDisposable(disposable);
            return Unit.a;
        }, trip);
    }

    /**
     * Throws when called before onAttach has built the presenter.
     */
    public final ReturnItemsPresenter getPresenter() {
        ReturnItemsPresenter current = presenter;
        if (current != null) {
            return current;
        } else {
            Intrinsics.k("presenter");
            throw (RuntimeException) null;
        }
    }

    /**
     * The presenter and its interactor are built here from the application component. They
     * therefore exist before onViewCreated, which throws without them.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.e(context, "context");
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.d(application, "SparkDriverApplication.getInstance()");
        AppComponent component = (AppComponent) application.appComponent;
        this.mapManager = component.getMapManager();
        this.mapAnalyticsTracker = component.getMapAnalyticsTracker();
        this.uiAnalyticsTracker = component.getUiAnalyticsTracker();
        this.tripLocationPresenter = component.getTripLocationPresenter();
        this.locationAnalyticsTracker = component.getLocationAnalyticsTracker();
        this.presenter = new ReturnItemsPresenter(new ReturnItemsInteractor(component.tripUseCaseProvider.get(), component.getTaskRepository(), component.getTripAnalyticsManager(), component.getDriverUseCase(), component.getTripRepository(), component.getSettingsRepository(), component.getToteRepository(), component.getRepositoryDataManager(), component.getTrackingServiceManager()), component.presenterDependencyProvider.get());
        super.onAttach(context);
    }

    /**
     * With no container, nothing is inflated and the fragment has no view. findCachedView then
     * returns null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        return container != null ? m1.c0.b.T0(container, R.layout.fragment_orders_to_pickup, false, 2) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReturnItemsPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.k("presenter");
            throw (RuntimeException) null;
        }
        // The presenter is attached with the view lifecycle, not the fragment's, before any load
        // starts. The load consumers skip their UI calls while presenter.view is null.
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.d(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.d(lifecycle, "viewLifecycleOwner.lifecycle");
        Intrinsics.e(this, "view");
        Intrinsics.e(lifecycle, "viewLifecycle");
        presenter.attachView(this, lifecycle);
        Single tripData = m1.c0.b.s(presenter.interactor.loadData());
        ReturnDataLoadingConsumer showLoading = new ReturnDataLoadingConsumer<>(presenter);
        r1.b.b0.e.f.h subscribedData = new r1.b.b0.e.f.h<>(tripData, showLoading);
        SwipeResetConsumer resetSwipe = new SwipeResetConsumer<>(presenter);
        r1.b.b0.e.f.d loadedData = new r1.b.b0.e.f.d<>(subscribedData, resetSwipe);
        ProgressHider hideProgress = new ProgressHider(presenter);
        Disposable loadDisposable = new r1.b.b0.e.f.e<>(loadedData, hideProgress)
                .v(new TripDataConsumer<>(presenter), OrderLoadErrorLogger.INSTANCE);
        Intrinsics.d(loadDisposable, "interactor.loadData()\n  … screen\") }\n            )");
        presenter.addDisposable(loadDisposable);
        Disposable clickDisposable = presenter.resultSubject.p(new RefreshConsumer<>(presenter), ParkingBayErrorLogger.INSTANCE, Functions.c, Functions.d);
        Intrinsics.d(clickDisposable, "parkingBayMainViewClickO…ainViewClickObserver\") })");
        presenter.addDisposable(clickDisposable);
        // The adapter starts empty and exists only from this point on. setTasks throws if it is
        // called earlier.
        this.taskAdapter = new FlexibleAdapter<>(new ArrayList<>(), null);
        RecyclerView orderList = (RecyclerView) this.findCachedView(R.id.orderList);
        Intrinsics.d(orderList, "orderList");
        FlexibleAdapter adapter = this.taskAdapter;
        if (adapter == null) {
            Intrinsics.k("adapter");
            throw (RuntimeException) null;
        }

        orderList.setAdapter(adapter);
        ((RecyclerView) this.findCachedView(R.id.orderList)).setHasFixedSize(false);
        RecyclerView recycler = (RecyclerView) this.findCachedView(R.id.orderList);
        Intrinsics.d(recycler, "orderList");
        recycler.setLayoutManager(new LinearLayoutManager(this.host));
        recycler = (RecyclerView) this.findCachedView(R.id.orderList);
        Intrinsics.d(recycler, "orderList");
        recycler.setLayoutAnimation(AnimationUtils
                .loadLayoutAnimation(this.host, R.anim.layout_animation_from_bottom));
        ((SwipeButton) this.findCachedView(R.id.swipeButton)).setButtonTitle(R.string.trip_confirm_dropoff);
        IconButton button = (IconButton) this.findCachedView(R.id.btnCallAssociate);
        Intrinsics.d(button, "btnCallAssociate");
        m1.c0.b.E(button, 0L, new ReturnItemsClickAction(0, this), 1);
        button = (IconButton) this.findCachedView(R.id.btnArrivalInstructions);
        Intrinsics.d(button, "btnArrivalInstructions");
        m1.c0.b.E(button, 0L, new ReturnItemsClickAction(1, this), 1);
        SwipeButton swipeButton = (SwipeButton) this.findCachedView(R.id.swipeButton);
        Intrinsics.d(swipeButton, "swipeButton");
        m1.c0.b.E(swipeButton, 0L, new ReturnItemsClickAction(2, this), 1);
    }

    @Override
    public void callStore(String storePhoneNumber) {
        Intrinsics.e(storePhoneNumber, "storePhoneNumber");
        FragmentExtensionsKt.makeCall(this, storePhoneNumber);
    }

    /**
     * Opens the parking number sheet for this trip and store. Its arguments and listener are set
     * before the sheet is shown.
     */
    @Override
    public void onParkingBaysReceived(String tripId, final String storeId, final ArrayList<ParkingBayNumber> parkingSpotList, final ParkingNumberSource source) {
        Intrinsics.e(tripId, "tripId");
        Intrinsics.e(storeId, "storeId");
        Intrinsics.e(parkingSpotList, "parkingSpotList");
        Intrinsics.e(source, "source");
        final class ParkingBayLookupCallback extends Lambda implements Function2 {
            @Override
            public Object b(Object resultValue, Object bayNumberValue) {
                SubmitResult result = (SubmitResult) resultValue;
                String bayNumber = (String) bayNumberValue;
                Intrinsics.e(result, "result");
                if (result == SubmitResult.SUCCESS && bayNumber != null) {
                    ((TripDetailsBaseItemView) findCachedView(R.id.parkingBayText))
                            .setValueText(getString(R.string.hash_format, bayNumber));
                }
                return Unit.a;
            }

            ParkingBayLookupCallback() {
                super(2);
            }
        }

        ParkingBayLookupCallback callback = new ParkingBayLookupCallback();

        Intrinsics.e(tripId, "tripId");
        Intrinsics.e(storeId, "storeId");
        Intrinsics.e(parkingSpotList, "parkingBayNumber");
        Intrinsics.e(source, "source");
        final ParkingNumberBottomSheet bottomSheet = new ParkingNumberBottomSheet(0, null, 3);
        FragmentExtensionsKt.withArgs(bottomSheet, new BundleArgsWriter(tripId, parkingSpotList, source, storeId));
        bottomSheet.parkingNumberListener = callback;
        FragmentExtensionsKt.showDialog(this, bottomSheet);
    }

    @Override
    public void refreshScreen() {
        tripActivity.refresh();
    }

    @Override
    public void onToggled(boolean isVisible) {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) this.findCachedView(R.id.loadingProgressBar);
        Intrinsics.d(loadingProgressBar, "loadingProgressBar");
        m1.c0.b.z(loadingProgressBar, isVisible);
    }

    @Override
    public void showTripTitle(String displayTripId) {
        Intrinsics.e(displayTripId, "displayTripId");
        setTitleText(getString(R.string.trip_return_title, displayTripId));
    }

    /**
     * Throws if called before onViewCreated has created the adapter.
     */
    @Override
    public void setTasks(List<? extends q1.a.b.k.a<?>> tasks) {
        Intrinsics.e(tasks, "tasks");
        FlexibleAdapter adapter = this.taskAdapter;
        if (adapter != null) {
            adapter.g0(tasks);
        } else {
            Intrinsics.k("adapter");
            throw (RuntimeException) null;
        }
    }

    /**
     * Only makes the button visible. Nothing in this class hides it again.
     */
    @Override
    public void showArrivalInstructions() {
        IconButton button = (IconButton) this.findCachedView(R.id.btnArrivalInstructions);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Only makes the button visible. Nothing in this class hides it again.
     */
    @Override
    public void showCallAssociate() {
        IconButton button = (IconButton) this.findCachedView(R.id.btnCallAssociate);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetSwipeButton() {
        ((SwipeButton) this.findCachedView(R.id.swipeButton)).enable();
    }

    /**
     * Cached views belong to the destroyed view hierarchy. Clearing the cache keeps findCachedView
     * from returning them after the view is recreated.
     */
    @Override
    public void onViewDestroyed() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Looks each id up once in the current view and caches the result. Returns null while the
     * fragment has no view. A null lookup is stored but retried on the next call, because get
     * returns null for it.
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

    /**
     * The view cache is cleared only after the base class has destroyed the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onViewDestroyed();
    }

    public static final int DEFAULT_INDEX = 0;
    public HashMap viewCache;
}
