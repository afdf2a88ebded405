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
import m1.s.m;
import t1.m.c.k;

/**
 * Screen shown when a trip ends. It lists the trip's tasks, and its Done button stops tracking and
 * completes the trip.
 */
public final class EndTripFragment extends BaseTripFragment implements EndTripView {

    public EndTripPresenter presenter;
    public TrackingServiceController trackingServiceManager;
    public q1.a.b.f<q1.a.b.k.a<?>> taskAdapter;
    public HashMap viewCache;

    @Override
    public void onTasksEmpty() {
        TrackingServiceController trackingServiceController = this.trackingServiceManager;
        if (trackingServiceController != null) {
            trackingServiceController.startLocationTracking();
        } else {
            k.k("trackingServiceManager");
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
        k.d(application, "SparkDriverApplication.getInstance()");
        AppComponent component = (AppComponent) application.appComponent;
        mapManager = component.getMapManager();
        mapAnalyticsTracker = component.getMapAnalyticsTracker();
        uiAnalyticsTracker = component.getUiAnalyticsTracker();
        tripLocationPresenter = component.getTripLocationPresenter();
        locationAnalyticsTracker = component.getLocationAnalyticsTracker();
        presenter = new EndTripPresenter(new EndTripInteractor(component.getCallCustomerRepository(), component.getDriverUseCase(), component.getTripRepository(), component.getTaskRepository(), component.getTripAnalyticsManager(), component.getSettingsRepository(), component.getToteRepository(), component.getRepositoryDataManager(), component.getTrackingServiceManager()), component.getTrackingInteractor());
        trackingServiceManager = component.getTrackingServiceManager();
        // Needed so onPrepareOptionsMenu runs. That method clears the menu, so this screen shows
        // no menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k.e(layoutInflater, "inflater");
        // With no container this returns null, and the fragment has no view. findCachedView then
        // returns null for every id.
        return viewGroup != null ? m1.c0.b.T0(viewGroup, R.layout.fragment_end_trip, false, 2) : null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        k.e(menu, "menu");
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k.e(view, "view");
        super.onViewCreated(view, bundle);
        // The adapter is created and attached before the load starts, so showTasks always finds
        // taskAdapter set.
        List<q1.a.b.k.a<?>> items = new ArrayList<>();
        taskAdapter = new q1.a.b.f<>(items, null);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.taskList);
        k.d(recyclerView, "taskList");
        q1.a.b.f<q1.a.b.k.a<?>> flexibleAdapter = taskAdapter;
        if (flexibleAdapter != null) {
            recyclerView.setAdapter(flexibleAdapter);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.taskList);
            k.d(recyclerView2, "taskList");
            recyclerView2.setLayoutManager(new LinearLayoutManager(host));
            RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.taskList);
            k.d(recyclerView3, "taskList");
            // The animation plays when the list first lays out its rows.
            recyclerView3.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(host, R.anim.layout_animation_from_bottom));
            EndTripPresenter endTripPresenter = presenter;
            if (endTripPresenter != null) {
                m viewLifecycleOwner = getViewLifecycleOwner();
                k.d(viewLifecycleOwner, "viewLifecycleOwner");
                m1.s.h lifecycle = viewLifecycleOwner.getLifecycle();
                k.d(lifecycle, "viewLifecycleOwner.lifecycle");
                k.e(this, "view");
                k.e(lifecycle, "viewLifecycle");
                // The presenter is attached to the view lifecycle before subscribing, so the
                // consumers can reach this view through presenter.view.
                endTripPresenter.attach(this, lifecycle);
                // On success, TaskListConsumer fills the list and binds Done. On failure,
                // TaskListErrorConsumer only logs, and Done is never bound from this path.
                r1.b.z.b v = m1.c0.b.s(endTripPresenter.endTripInteractor.loadData()).v(new TaskListConsumer<>(endTripPresenter), new TaskListErrorConsumer<>(endTripPresenter));
                k.d(v, "interactor.loadData()\n  …         )\n            })");
                endTripPresenter.addDisposable(v);
                return;
            }
            k.k("presenter");
            throw null;
        }
        k.k("adapter");
        throw null;
    }

    @Override
    public void showTasks(List<? extends q1.a.b.k.a<?>> list) {
        k.e(list, "items");
        q1.a.b.f<q1.a.b.k.a<?>> flexibleAdapter = taskAdapter;
        if (flexibleAdapter != null) {
            flexibleAdapter.g0(list);
        } else {
            k.k("adapter");
            throw null;
        }
    }

    @Override
    public void bindDoneButton() {
        Button button = (Button) findCachedView(R.id.btnDone);
        k.d(button, "btnDone");
        m1.c0.b.h2(button);
        ((Button) findCachedView(R.id.btnDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TrackingServiceController trackingServiceController = EndTripFragment.this.trackingServiceManager;
                if (trackingServiceController != null) {
                    // Trip tracking stops before the availability check. If the driver turns out
                    // to be available, onTasksEmpty starts location tracking again.
                    trackingServiceController.stopTripTracking();
                    EndTripPresenter endTripPresenter = EndTripFragment.this.presenter;
                    if (endTripPresenter != null) {
                        // This subscription runs alongside the completion below. Neither waits for
                        // the other.
                        r1.b.z.b v = m1.c0.b.s(endTripPresenter.trackingInteractor.isDriverAvailable()).v(new DriverAvailableConsumer<>(endTripPresenter), new DriverAvailableErrorConsumer<>(endTripPresenter));
                        k.d(v, "trackingInteractor.isDri…verAvailable\")\n        })");
                        endTripPresenter.addDisposable(v);
                        EndTripPresenter endTripPresenter2 = EndTripFragment.this.presenter;
                        if (endTripPresenter2 != null) {
                            Driver driver = endTripPresenter2.driver;
                            if (driver != null) {
                                // There are three completion paths. Regular freelancers clear
                                // call-customer preferences, then complete the trip. The picker
                                // flow completes with CleanDataAction attached. Everyone else
                                // completes locally only.
                                if (driver.isFreelancerRegular()) {
                                    endTripPresenter2.endTripInteractor.callCustomerRepository.clearPreferences();
                                    TripCompletionManager tripCompletionManager = endTripPresenter2.endTripInteractor;
                                    Trip trip = endTripPresenter2.trip;
                                    if (trip != null) {
                                        endTripPresenter2.completeTrip(tripCompletionManager.completeTrip(trip));
                                        return;
                                    } else {
                                        k.k("trip");
                                        throw null;
                                    }
                                } else {
                                    Trip trip2 = endTripPresenter2.trip;
                                    if (trip2 != null) {
                                        if (TripUtilsKt.isPickerFlow(trip2)) {
                                            TripCompletionManager tripCompletionManager2 = endTripPresenter2.endTripInteractor;
                                            Trip trip3 = endTripPresenter2.trip;
                                            if (trip3 != null) {
                                                r1.b.a c = tripCompletionManager2.completeTrip(trip3).c(new CleanDataAction(endTripPresenter2));
                                                k.d(c, "interactor.completeTripL…ndThen { cleanAppData() }");
                                                endTripPresenter2.completeTrip(c);
                                                return;
                                            }
                                            k.k("trip");
                                            throw null;
                                        }
                                        TripCompletionManager tripCompletionManager3 = endTripPresenter2.endTripInteractor;
                                        Trip trip4 = endTripPresenter2.trip;
                                        if (trip4 != null) {
                                            endTripPresenter2.completeTrip(tripCompletionManager3.completeTripLocally(trip4));
                                            return;
                                        } else {
                                            k.k("trip");
                                            throw null;
                                        }
                                    } else {
                                        k.k("trip");
                                        throw null;
                                    }
                                }
                            } else {
                                k.k("driver");
                                throw null;
                            }
                        } else {
                            k.k("presenter");
                            throw null;
                        }
                    } else {
                        k.k("presenter");
                        throw null;
                    }
                } else {
                    k.k("trackingServiceManager");
                    throw null;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
     * Same caching as the holder, but it looks up in the fragment's view. It returns null before
     * the view exists and after it is destroyed.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
