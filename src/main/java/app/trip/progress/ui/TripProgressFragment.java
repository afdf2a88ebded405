/*
 * Shows an in-progress trip as a swipe-refreshable stop list with a loading overlay, a
 * more-options bottom sheet and a swipe button to complete the trip, and carries out the screen
 * and navigation calls of a TripProgressPresenter. onAttach builds the presenter from the
 * application's AppComponent. onViewCreated attaches this fragment as the presenter's view and
 * wires the list, refresh, sheet and button, and onResume reloads the trip each time. Moves to
 * other screens go through getSortCenterActivity and are skipped when it returns null. Views are
 * found once per id and cached until onDestroyView clears the cache.
 */
package app.trip.progress.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.swift.belnerel.model.CustomerInfo;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;
import com.miroro.swift.belnerel.model.BelnerelLocation;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity;
import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;
import com.miroro.swift.belnerel.trips.tripReport.TripReportActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.di2.AppComponent;
import app.pribelor.presenter.PribeLorFragment;
import app.pribelor.presenter.StopArgs;
import app.belnerel.scan.deliver.ScanDeliverFragment;
import app.belnerel.scan.deliver.StopIdBundleSetter;
import app.belnerel.review.ReviewStopsFragment;
import app.location2.BaseFragment;
import app.delivery.util.FragmentExtensionsKt;
import app.belnerel.trip.TripStepFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TripProgressFragment extends TripStepFragment implements TripProgressView  {

    /**
     * Created in onAttach; getPresenter, onResume and onViewCreated throw an
     * uninitialized-property error if it is still unset.
     */
    public TripProgressPresenter presenter;
    /**
     * Created in onViewCreated with an empty list and later refilled wholesale by showStops.
     */
    public eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;
    /**
     * Set in onViewCreated and cleared in onDestroyView, so hideMoreOptionsSheet does nothing
     * while no view exists.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Maps view ids to found views; built lazily by findCachedView and emptied by onViewDestroyed.
     */
    public HashMap viewCache;

    @Override
    public void showStopDetails(String stopId) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        SortCenterActivity sortCenter = getSortCenterActivity();
        if (sortCenter != null) {
            PribeLorFragment fragment = new PribeLorFragment();
            // The stop id reaches the PribeLorFragment through its arguments, wrapped in StopArgs.
            FragmentExtensionsKt.withArgs(fragment, new StopArgs(stopId));
            sortCenter.showFragment(fragment, true, false);
        }
    }

    @Override
    public void hideMoreOptionsSheet() {
        BottomSheetBehavior<View> sheet = this.bottomSheetBehavior;
        if (sheet != null) {
            app.util.AppUtilsKt.collapseSheet(sheet);
        }
    }

    public final TripProgressPresenter getPresenter() {
        TripProgressPresenter currentPresenter = this.presenter;
        // Throws instead of returning null, so callers such as RefreshListener fail at once when
        // used before onAttach.
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        return currentPresenter;
    }

    @Override
    public void navigateToTripReport(BelnerelTrip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Activity activity = getSortCenterActivity();
        if (activity != null) {
            // The report is started from the host activity, and the activity is then finished, so
            // going back from the report does not return to this screen.
            this.startActivity(TripReportActivity.Companion.buildIntent(activity, trip, true, false));
            activity.finish();
        }
    }

    @Override
    public void showTaskNavigation(TripTypeWithTaskPair<? extends TripType, BelnerelTask> pair) {
        Intrinsics.checkNotNullParameter(pair, "tripTypeWithTask");
        // The map event is recorded before navigateIfMapAvailable runs, so it is tracked whether
        // or not the callback is invoked.
        getUiAnalyticsManager().trackMap();
        navigateIfMapAvailable(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                TripProgressPresenter tripPresenter = TripProgressFragment.this.getPresenter();
                Objects.requireNonNull(tripPresenter);
                Intrinsics.checkNotNullParameter(pair, "tripTypeWithTask");
                // DDU_SC trips head for the task's pickup location by its coordinates; every other
                // trip type heads for the customer's short address and coordinates.
                if (TripType.DDU_SC == (TripType) pair.getTripType()) {
                    BelnerelLocation location = ((BelnerelTask) pair.getBelnerelTask()).getPickupLocation();
                    String address = location.getFormattedAddress();
                    Intrinsics.checkNotNullParameter(location, "$this$coordinate");
                    tripPresenter.navigateToLocation(address, new LatLng(location.getLatitude(), location.getLongitude()));
                } else {
                    CustomerInfo customerInfo = ((BelnerelTask) pair.getBelnerelTask()).getCustomerInfo();
                    tripPresenter.navigateToLocation(customerInfo.getShortAddress(), app.util.AppUtilsKt.getCustomerLatLng(customerInfo));
                }
                // Function0 has to return a value, and Unit stands for none.
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    @Override
    public void openAddressInMaps(String address, LatLng latLng) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        BaseFragment.showStoreLocation(this, address, latLng, null, 4, null);
    }

    @Override
    public void showLoading() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) this.findCachedView(R.id.loadingProgressBar);
        // findCachedView returns null when no view exists, so this check fails at once if loading
        // is shown before onCreateView or after the view is destroyed.
        Intrinsics.checkNotNullExpressionValue(loadingProgressBar, "loadingProgressBar");
        app.util.AppUtilsKt.setVisible(loadingProgressBar);
    }

    @Override
    public void hideLoading() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) this.findCachedView(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(loadingProgressBar, "loadingProgressBar");
        app.util.AppUtilsKt.setGone(loadingProgressBar);
    }

    @Override
    public void stopRefreshing() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        // Ends the spinner that a pull on the refresh layout started.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void navigateBackToSortCenter() {
        SortCenterActivity sortCenter = getSortCenterActivity();
        if (sortCenter != null) {
            // Sends the host back to its default state rather than removing this fragment itself.
            sortCenter.showDefaultState();
        }
    }

    @Override
    public void showStops(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> stopList) {
        Intrinsics.checkNotNullParameter(stopList, "stopList");
        eu.davidea.flexibleadapter.FlexibleAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // Replaces the entire list; throws if called before onViewCreated created the adapter.
        currentAdapter.updateDataSet(stopList);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        // Every collaborator comes from the application-wide component, and all are set before
        // super.onAttach, so the presenter exists for every later lifecycle callback.
        AppComponent appComponent = (AppComponent) application.appComponent;
        this.mapManager = appComponent.getMapIntentLauncher();
        this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
        uiAnalyticsManager = appComponent.getUiAnalyticsManager();
        TripProgressDependencies dependencies = new TripProgressDependencies(appComponent.getTripManager(), appComponent.getTripStatusRepository(), appComponent.getAppStatePreferences(), appComponent.getBelnerelEventTracker());
        this.presenter = new TripProgressPresenter(dependencies, appComponent.networkStatusProvider.get());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With no container this returns null, so the fragment has no view and onViewCreated is
        // not called.
        return container != null
                ? app.util.AppUtilsKt.inflateView(container, R.layout.fragment_belnerel_trip_progress) : null;
    }

    @Override
    public void onDestroyView() {
        // The behavior belongs to the view being destroyed, so it is dropped before
        // super.onDestroyView. The view cache is cleared afterwards for the same reason.
        this.bottomSheetBehavior = null;
        super.onDestroyView();
        this.onViewDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();
        TripProgressPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        // Passes true on every resume, the same argument a pull-to-refresh sends, so returning to
        // the screen always reloads the trip.
        currentPresenter.loadTrip(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TripProgressPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        Objects.requireNonNull(currentPresenter);
        Intrinsics.checkNotNullParameter(this, "view");
        Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
        // The presenter receives the view's lifecycle, not the fragment's, so its link follows
        // this view's creation and destruction.
        currentPresenter.attachView(this, lifecycle);
        io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        // Items from completedTaskSubject go to TaskPairViewConsumer, and errors go to
        // PresenterErrorReportConsumer. The subscription is registered with the presenter through
        // addDisposable.
        io.reactivex.disposables.Disposable navigationDisposable = currentPresenter.completedTaskSubject.subscribe(new TaskPairViewConsumer<>(currentPresenter), new PresenterErrorReportConsumer<>(currentPresenter), emptyAction, emptyConsumer);
        Intrinsics.checkNotNullExpressionValue(navigationDisposable, "openNavigationObserver\n \u2026g(TAG, it)\n            })");
        currentPresenter.addDisposable(navigationDisposable);
        // pendingTaskSubject is wired the same way, with TripTaskPairConsumer for items and
        // PresenterErrorLogConsumer for errors, and its subscription is also handed to the
        // presenter.
        io.reactivex.disposables.Disposable destinationDisposable = currentPresenter.pendingTaskSubject.subscribe(new TripTaskPairConsumer<>(currentPresenter), new PresenterErrorLogConsumer<>(currentPresenter), emptyAction, emptyConsumer);
        Intrinsics.checkNotNullExpressionValue(destinationDisposable, "atDestinationButtonObser\u2026g(TAG, it)\n            })");
        currentPresenter.addDisposable(destinationDisposable);
        this.showCloseIcon();
        this.setToolbarTitle(R.string.in_progress_title);
        // Starts empty; showStops fills it once the presenter has stops.
        this.adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
        RecyclerView taskListView = (RecyclerView) this.findCachedView(R.id.taskListView);
        Intrinsics.checkNotNullExpressionValue(taskListView, "taskListView");
        eu.davidea.flexibleadapter.FlexibleAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        taskListView.setAdapter(currentAdapter);
        // This second lookup hits the cache and returns the same RecyclerView.
        taskListView = (RecyclerView) this.findCachedView(R.id.taskListView);
        Intrinsics.checkNotNullExpressionValue(taskListView, "taskListView");
        taskListView.setLayoutManager(new LinearLayoutManager(getSortCenterActivity()));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        int[] colors = swipeRefreshLayout.getResources().getIntArray(R.array.swipe_refresh_colors);
        // Passes a copy of the configured color array as the spinner colors.
        swipeRefreshLayout.setColorSchemeColors(Arrays.copyOf(colors, colors.length));
        // The sheet's behavior toggles when the sheet is tapped and is stored so
        // hideMoreOptionsSheet can collapse it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(this.findCachedView(R.id.moreOptionsBtmSheet));
        View moreOptionsBtmSheet = this.findCachedView(R.id.moreOptionsBtmSheet);
        Intrinsics.checkNotNullExpressionValue(moreOptionsBtmSheet, "moreOptionsBtmSheet");
        Intrinsics.checkNotNullExpressionValue(behavior, "this");
        app.util.AppUtilsKt.toggleBottomSheetOnClick(moreOptionsBtmSheet, behavior);
        this.bottomSheetBehavior = behavior;
        SwipeButton completeButton = (SwipeButton) this.findCachedView(R.id.btnCompleteTrip);
        Intrinsics.checkNotNullExpressionValue(completeButton, "btnCompleteTrip");
        // Taps on the complete button are debounced and handled by TripProgressStateCheck, which
        // gets this fragment.
        app.util.AppUtilsKt.setClickListenerWithDebounce(completeButton, new TripProgressStateCheck(this));
    }

    @Override
    public void showStopDetailsScreen(String stopId) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        SortCenterActivity sortCenter = getSortCenterActivity();
        if (sortCenter != null) {
            ScanDeliverFragment fragment = new ScanDeliverFragment();
            // The stop id reaches ScanDeliverFragment through its arguments, set by
            // StopIdBundleSetter.
            FragmentExtensionsKt.withArgs(fragment, new StopIdBundleSetter(stopId));
            sortCenter.showFragment(fragment, true, false);
        }
    }

    @Override
    public void openNavigation(String address, LatLng latLng, DefaultNavComponentInfo appInfo) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        // Unlike openAddressInMaps, this passes the chosen navigation app's info along with the
        // address and coordinates.
        this.showStoreLocationOnMap(address, latLng, appInfo);
    }

    @Override
    public void setCompleteButtonTitle(int title) {
        SwipeButton btnCompleteTrip = (SwipeButton) this.findCachedView(R.id.btnCompleteTrip);
        btnCompleteTrip.setButtonTitle(title);
    }

    @Override
    public void showNetworkError() {
        CoordinatorLayout rootLayout = (CoordinatorLayout) this.findCachedView(R.id.rootLayout);
        Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
        String message = this.getString(R.string.network_error);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.network_error)");
        // Shown as a dark-red snackbar on the root layout, so the current screen stays in place.
        FragmentExtensionsKt.showSnackbarWithColor(rootLayout, message, R.color.sw_dark_red);
    }

    @Override
    public void showErrorScreen() {
        SortCenterActivity sortCenter = getSortCenterActivity();
        if (sortCenter != null) {
            // Replaces this screen with ReviewStopsFragment through the host activity.
            sortCenter.showFragment(new ReviewStopsFragment(), true, false);
        }
    }

    @Override
    public void onViewDestroyed() {
        // Cached views belong to the destroyed view hierarchy, so keeping them would hand stale
        // views to lookups after the view is created again.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Caches view lookups by id until the view is destroyed.
    public View findCachedView(int id) {
        // The map is created on first use, so lookups also work after onViewDestroyed, which only
        // clears it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View cachedView = (View) this.viewCache.get(id);
        // A null from findViewById is stored, but because a stored null reads as a miss, that id
        // is looked up again next time. With no root view, null is returned and nothing is cached.
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }
}
