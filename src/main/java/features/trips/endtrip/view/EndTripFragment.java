/*
 * Shows the end-of-trip screen: a list of the trip's orders and a done button. onCreate pulls
 * dependencies from the application component and builds the presenter and its interactor.
 * onViewCreated sets up the list, attaches the presenter and loads the current trip with its
 * driver; TaskListConsumer then calls showTasks and bindDoneButton. Pressing done stops trip
 * tracking, starts a driver-availability check and completes the trip by one of three routes,
 * chosen by driver type and picker flow. Views are found through a per-fragment cache that is
 * emptied when the view is destroyed.
 */
package features.trips.endtrip.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di2.AppComponent;
import app.location.TrackingServiceController;
import app.trips.complete.BaseTripFragment;
import app.trips.complete.TripCompletionManager;
import app.delivery.util.TripUtilsKt;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class EndTripFragment extends BaseTripFragment implements EndTripView {

    /**
     * Set in onCreate; any access before then throws an uninitialized-property exception.
     */
    public EndTripPresenter presenter;
    public TrackingServiceController trackingServiceManager;
    public eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> taskAdapter;
    /**
     * Maps view id to view for the current view hierarchy; onViewDestroyed empties it.
     */
    public HashMap viewCache;

    /**
     * Called by DriverAvailableConsumer when the availability check returns true.
     */
    @Override
    public void onTasksEmpty() {
        TrackingServiceController trackingServiceController = this.trackingServiceManager;
        if (trackingServiceController != null) {
            trackingServiceController.startLocationTracking();
        } else {
            // Reached only if onCreate has not assigned the controller.
            Intrinsics.throwUninitializedPropertyAccessException("trackingServiceManager");
            throw null;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        styleBlueToolbar();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        // The application component is the only source of every dependency below.
        AppComponent component = (AppComponent) application.appComponent;
        // These four fields belong to the base fragment and must be set before its own view code
        // uses them.
        mapManager = component.getMapIntentLauncher();
        mapAnalyticsManager = component.getMapErrorAnalytics();
        uiAnalyticsManager = component.getUiAnalyticsManager();
        tripLocationPresenter = component.getCheckTripLocationPresenter();
        locationAnalyticsManager = component.getLocationEventTracker();
        // Each fragment creation builds a new presenter and interactor, so no state carries over
        // from an earlier instance.
        presenter = new EndTripPresenter(new EndTripInteractor(component.getCallCustomerRepository(), component.getDriverUseCase(), component.getTripRepository(), component.taskRepositoryProvider.get(), component.getTripAnalyticsManager(), component.getSettingsRepository(), component.getToteRepository(), component.getRepositoryDataManager(), component.getTrackingServiceController()), component.trackingInteractorProvider());
        // This is the same controller handed to the interactor above, so the fragment and the
        // completion manager drive one tracking service.
        trackingServiceManager = component.getTrackingServiceController();
        // Without this, onPrepareOptionsMenu is not called, and menu items from the host would
        // stay visible.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With no container no view is returned, and onViewCreated does not run.
        return viewGroup != null ? app.util.AppUtilsKt.inflateView(viewGroup, R.layout.fragment_end_trip) : null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Empties the menu on every prepare, so this screen shows no options.
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The adapter starts empty; showTasks later replaces its contents with the loaded items.
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items = new ArrayList<>();
        taskAdapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(items, null);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.taskList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "taskList");
        eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = taskAdapter;
        if (flexibleAdapter != null) {
            recyclerView.setAdapter(flexibleAdapter);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.taskList);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "taskList");
            // host is supplied by the base fragment; the layout manager and animation need it as a
            // context.
            recyclerView2.setLayoutManager(new LinearLayoutManager(host));
            RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.taskList);
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "taskList");
            recyclerView3.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(host, R.anim.layout_animation_from_bottom));
            EndTripPresenter endTripPresenter = presenter;
            if (endTripPresenter != null) {
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                androidx.lifecycle.Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
                Intrinsics.checkNotNullParameter(this, "view");
                Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
                // Attaching first sets presenter.view, which TaskListConsumer needs in order to
                // show the list and bind the done button.
                endTripPresenter.attach(this, lifecycle);
                // On success TaskListConsumer stores the driver and trip and fills the list; on
                // failure the error is only logged, so the done button is never shown.
                io.reactivex.disposables.Disposable v = app.util.AppUtilsKt.applySchedulersSingle(endTripPresenter.endTripInteractor.loadCurrentTripWithDriver()).subscribe(new TaskListConsumer<>(endTripPresenter), new TaskListErrorConsumer<>(endTripPresenter));
                Intrinsics.checkNotNullExpressionValue(v, "interactor.loadData()\n  …         )\n            })");
                // Tracked so the load can be cancelled along with the presenter's other
                // subscriptions.
                endTripPresenter.addDisposable(v);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void showTasks(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = taskAdapter;
        if (flexibleAdapter != null) {
            // Replaces the whole data set with the given items.
            flexibleAdapter.updateDataSet((List) list);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void bindDoneButton() {
        // The button is made visible only here, which runs after the trip and driver have loaded.
        Button button = (Button) findCachedView(R.id.btnDone);
        Intrinsics.checkNotNullExpressionValue(button, "btnDone");
        app.util.AppUtilsKt.setVisible(button);
        ((Button) findCachedView(R.id.btnDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TrackingServiceController trackingServiceController = EndTripFragment.this.trackingServiceManager;
                if (trackingServiceController != null) {
                    // Trip tracking is stopped before completion starts.
                    trackingServiceController.stopTripTracking();
                    EndTripPresenter endTripPresenter = EndTripFragment.this.presenter;
                    if (endTripPresenter != null) {
                        // The availability check runs on its own and is not awaited; trip
                        // completion below starts at once.
                        io.reactivex.disposables.Disposable v = app.util.AppUtilsKt.applySchedulersSingle(endTripPresenter.trackingInteractor.observeDriverAvailability()).subscribe(new DriverAvailableConsumer<>(endTripPresenter), new DriverAvailableErrorConsumer<>(endTripPresenter));
                        Intrinsics.checkNotNullExpressionValue(v, "trackingInteractor.isDri…verAvailable\")\n        })");
                        endTripPresenter.addDisposable(v);
                        EndTripPresenter endTripPresenter2 = EndTripFragment.this.presenter;
                        if (endTripPresenter2 != null) {
                            Driver driver = endTripPresenter2.driver;
                            if (driver != null) {
                                // Regular freelancers have their call-customer preferences cleared
                                // and then complete the trip through completeTrip.
                                if (driver.isFreelancerRegular()) {
                                    endTripPresenter2.endTripInteractor.callCustomerRepository.clearPreferences();
                                    TripCompletionManager tripCompletionManager = endTripPresenter2.endTripInteractor;
                                    Trip trip = endTripPresenter2.trip;
                                    if (trip != null) {
                                        endTripPresenter2.completeTrip(tripCompletionManager.completeTrip(trip));
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                                        throw null;
                                    }
                                } else {
                                    Trip trip2 = endTripPresenter2.trip;
                                    if (trip2 != null) {
                                        // Picker-flow trips complete the trip and then clean app
                                        // data; andThen subscribes CleanDataAction only after
                                        // completion succeeds.
                                        if (TripUtilsKt.isPickerFlow(trip2)) {
                                            TripCompletionManager tripCompletionManager2 = endTripPresenter2.endTripInteractor;
                                            Trip trip3 = endTripPresenter2.trip;
                                            if (trip3 != null) {
                                                io.reactivex.Completable c = tripCompletionManager2.completeTrip(trip3).andThen(new CleanDataAction(endTripPresenter2));
                                                Intrinsics.checkNotNullExpressionValue(c, "interactor.completeTripL…ndThen { cleanAppData() }");
                                                endTripPresenter2.completeTrip(c);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("trip");
                                            throw null;
                                        }
                                        TripCompletionManager tripCompletionManager3 = endTripPresenter2.endTripInteractor;
                                        Trip trip4 = endTripPresenter2.trip;
                                        if (trip4 != null) {
                                            // All other trips go through completeTripLocally, with
                                            // no data cleaning.
                                            endTripPresenter2.completeTrip(tripCompletionManager3.completeTripLocally(trip4));
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("trip");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                                        throw null;
                                    }
                                }
                            } else {
                                // driver and trip are set by TaskListConsumer; if either is still
                                // null when done is pressed, an uninitialized-property exception
                                // is thrown.
                                Intrinsics.throwUninitializedPropertyAccessException("driver");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trackingServiceManager");
                    throw null;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views of a destroyed hierarchy from being returned after
        // the view is recreated.
        onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches each lookup by id; a null result is stored but treated as a miss, so it is looked up
     * again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        // Before onCreateView or after the view is gone there is no root, so null is returned and
        // nothing is cached.
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }
}
