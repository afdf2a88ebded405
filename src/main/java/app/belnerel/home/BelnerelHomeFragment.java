/*
 * Shows a driver's trips in a swipe-to-refresh list and serves as the view for TripHomePresenter.
 * onAttach builds the presenter from the application's component, and onCreate loads the driver
 * argument and any saved selected trip into it. onViewCreated then makes this fragment the
 * presenter's view, subscribes to the presenter's two trip subjects and wires up the list. A
 * selected trip reaches showTripSummary through TripSelectionConsumer, which picks one of three
 * paths and reports back through showLoading, hideLoading, openSortCenter and showNetworkError.
 * onDestroyView disposes the presenter's subscriptions and clears the view cache, so a recreated
 * view is looked up fresh.
 */
package app.belnerel.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.util.FragmentExtensionsKt;
import app.di2.AppComponent;
import app.trip.status.EnrouteToPickupTransform;
import app.trip.status.TripManager;
import app.util2.RxSchedulers;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.swift.belnerel.home.BelnerelHomeActivity;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity;
import com.miroro.swift.belnerel.trips.tripReport.TripReportActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import lambda.PresenterAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen listing belnerel trips. It forwards presenter callbacks to views and starting a
 * trip, and it owns the presenter for the fragment's lifetime.
 */
public final class BelnerelHomeFragment extends Fragment implements TripHomeView {
    /**
     * Maps layout ids to views found under getView(). _$_findCachedViewById fills it lazily, and
     * onDestroyView empties it so views from a destroyed layout are not handed out again.
     */
    public HashMap _$_findViewCache;
    /**
     * Starts with an empty list. It is attached to the list in onViewCreated, then detached and
     * cleared in onDestroyView.
     */
    public final FlexibleAdapter<IFlexible<?>> tripAdapter = new FlexibleAdapter<>(new ArrayList(), null);
    public BelnerelHomeActivity activity;
    /**
     * A new presenter is created on each onAttach, so onCreate and every later callback depend on
     * attach having run first.
     */
    public TripHomePresenter presenter;

    /**
     * Looks up each id once and reuses the result. It returns null while the fragment has no view.
     * A lookup that finds nothing stores null, and because the next get also yields null, that id
     * is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void showHomeItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list) {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.belnerelList);
        app.util.AppUtilsKt.setVisible(recyclerView);
        // The list is made visible before the data is set, so a list hidden by hideTrips shows
        // again. The cast is unchecked, and updateDataSet takes the items as given.
        this.tripAdapter.updateDataSet((List<IFlexible<?>>) (List) list);
    }

    @Override
    public void showTripDetails(BelnerelTrip belnerelTrip) {
        // Opens the trip report for the given trip with both boolean options false.
        startActivity(TripReportActivity.Companion.buildIntent(activity, belnerelTrip, false, false));
    }

    @Override
    public void showTripSummary(BelnerelTrip belnerelTrip) {
        // Reads the presenter's selectedTrip, not the argument. TripSelectionConsumer sets that
        // field just before calling here, so on that path the two are the same trip.
        TripHomePresenter tripHomePresenter = this.presenter;
        BelnerelTrip selectedTrip = tripHomePresenter.selectedTrip;
        // A completed trip is not started again. It is only made current on the IO scheduler, and
        // the result is handled on the main thread.
        if (selectedTrip.isCompleted()) {
            app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(tripHomePresenter), "Trip: " + selectedTrip.getTripId() + " has already been started");
            TripHomeDependencies interactor = tripHomePresenter.interactor;
            tripHomePresenter.addDisposable(interactor.tripRepository.setCurrentTrip(selectedTrip)
                    .subscribeOn(RxSchedulers.IO_SCHEDULER)
                    .observeOn(RxSchedulers.MAIN_SCHEDULER)
                    .subscribe(new TripUpdateConsumer<>(tripHomePresenter), new ErrorLogConsumer<>(tripHomePresenter)));
        } else {
            app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(tripHomePresenter), "Trip: " + selectedTrip.getTripId() + " needs to be started");
            // Starting a trip needs the network. When offline, only the network error is shown and
            // no request is made.
            if (tripHomePresenter.networkUtils.isOnline()) {
                // A DDU_SC trip is made current and then moved en route to pickup. On success the
                // sort center opens. Loading shows from subscription until doFinally hides it,
                // whether the chain succeeds, fails or is disposed.
                if (TripType.DDU_SC == selectedTrip.getType()) {
                    TripHomeDependencies interactor = tripHomePresenter.interactor;
                    TripManager tripRepository = interactor.tripRepository;
                    Single currentTrip = tripRepository.setCurrentTrip(selectedTrip);
                    Single enrouteToPickup = currentTrip.flatMap(new EnrouteToPickupTransform<>(tripRepository));
                    Single startedTrip = enrouteToPickup
                            .doOnSuccess(new EnRouteStartConsumer<>(interactor, selectedTrip))
                            .doOnError(new EnRouteErrorHandler<>(interactor, selectedTrip));
                    // addDisposable ties the chain to the presenter, so presenter.dispose() in
                    // onDestroyView cancels it.
                    tripHomePresenter.addDisposable(startedTrip
                            .doOnSubscribe(new TripLoadingStartConsumer<>(tripHomePresenter))
                            .doFinally(new HideLoadingAction(tripHomePresenter))
                            .subscribe(new SortCenterOpenConsumer<>(tripHomePresenter), new TripStartErrorConsumer<>(tripHomePresenter)));
                } else {
                    // Other trip types go through startTrip. Loading shows on subscription, and
                    // two PresenterAction instances, told apart by their first argument, run in
                    // doFinally and on completion.
                    TripHomeDependencies interactor = tripHomePresenter.interactor;
                    Completable startTrip = interactor.tripRepository.startTrip(selectedTrip)
                            .doOnComplete(new TripStartRunnable(interactor, selectedTrip))
                            .doOnError(new PickupErrorHandler<>(interactor, selectedTrip));
                    Completable startTripWithLoading = startTrip.doOnSubscribe(new TripLoadingConsumer<>(tripHomePresenter));
                    PresenterAction finallyAction = new PresenterAction(0, tripHomePresenter);
                    tripHomePresenter.addDisposable(startTripWithLoading.doFinally(finallyAction)
                            .subscribe(new PresenterAction(1, tripHomePresenter), new TripReportErrorConsumer<>(tripHomePresenter)));
                    // This log is written as soon as subscribe returns, so it can appear before
                    // the start has completed or failed.
                    app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(tripHomePresenter),
                            "Trip with tripId: " + selectedTrip.getTripId() + " has just been started");
                }
            } else {
                // value is this fragment once onViewCreated has run.
                tripHomePresenter.value.showNetworkError();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Hides the loading overlay and also stops the swipe spinner, so a single call ends either
        // kind of loading.
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        app.util.AppUtilsKt.setGone(constraintLayout);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showDriver(Driver driver) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.welcomeTitle);
        // Fills the welcome string with the first name of presenter.driver, which onCreate takes
        // from the arguments.
        textView.setText(getString(R.string.welcome_text, driver.getFirstName()));
    }

    @Override
    public void showLoading() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        app.util.AppUtilsKt.setVisible(constraintLayout);
    }

    @Override
    public void hideTrips() {
        // Empties the adapter as well as hiding the list. showHomeItems makes the list visible
        // again.
        this.tripAdapter.clear();
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.belnerelList);
        app.util.AppUtilsKt.setGone(recyclerView);
    }

    @Override
    public void openSortCenter() {
        // Reached through SortCenterOpenConsumer after a DDU_SC trip has been started.
        startActivity(new Intent(this.activity, SortCenterActivity.class));
    }

    @Override
    public void onAttach(Context context) {
        // The presenter is built before super.onAttach, from the application-wide component, so it
        // exists by the time onCreate reads or writes its fields.
        SparkDriverApplication application = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) application.appComponent;
        this.presenter = new TripHomePresenter(new TripHomeDependencies(appComponent.belnerelTripManager(), appComponent.getAppStatePreferences(), appComponent.driverRepository(), appComponent.belnerelEventTracker()), appComponent.networkStatusProvider.get());
        super.onAttach(context);
        // The activity is only set for a BelnerelHomeActivity host. Other code here dereferences
        // it without a check.
        if (context instanceof BelnerelHomeActivity) {
            this.activity = (BelnerelHomeActivity) context;
            this.activity.setTitle("");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing driver is only logged, and the presenter's driver is left unset. With no
            // arguments bundle at all, nothing is logged.
            Serializable serializable = arguments.getSerializable("BelnerelHomeFragment.ARGUMENT_DRIVER");
            if (serializable != null) {
                this.presenter.driver = (Driver) serializable;
            } else {
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(arguments), null, "Driver must be initialized before using it");
            }
        }
        // Restores the trip saved by onSaveInstanceState, so showTripSummary still has a selected
        // trip after the fragment is recreated.
        if (bundle != null) {
            Serializable selectedTripState = bundle.getSerializable("BelnerelHomeFragment.STATE_SELECTED_TRIP");
            if (selectedTripState != null) {
                this.presenter.selectedTrip = (BelnerelTrip) selectedTripState;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_belnerel_home, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Disposing first cancels trip starts and subject subscriptions that could otherwise call
        // back into views that are about to be destroyed.
        this.presenter.dispose();
        this.tripAdapter.clear();
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.belnerelList);
        // Detaching breaks the link between the retained adapter field and the old RecyclerView.
        recyclerView.setAdapter(null);
        super.onDestroyView();
        // The cache is cleared after super, so a recreated view is looked up again instead of
        // being served from the old layout.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TripHomePresenter tripHomePresenter = this.presenter;
        // Refreshes on every resume. The first flag comes from the REFRESH_HOME_SCREEN preference
        // and is true when unset. The second is passed as true.
        tripHomePresenter.refreshTrips(tripHomePresenter.interactor.settingsRepository.sharedPreferences.getBoolean("REFRESH_HOME_SCREEN", true), true);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        BelnerelTrip belnerelTrip = this.presenter.selectedTrip;
        // Only a non-null selection is saved, and onCreate reads it back under the same key.
        if (belnerelTrip != null) {
            bundle.putSerializable("BelnerelHomeFragment.STATE_SELECTED_TRIP", belnerelTrip);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        TripHomePresenter tripHomePresenter = this.presenter;
        // The view must be set before subscribing, since the consumers call presenter.value as
        // soon as a subject emits.
        tripHomePresenter.value = this;
        Observable tripObservable = tripHomePresenter.tripSubject;
        TripSelectionConsumer tripSelectionConsumer = new TripSelectionConsumer<>(tripHomePresenter);
        PresenterErrorConsumer presenterErrorConsumer = new PresenterErrorConsumer<>(tripHomePresenter);
        // For both subscriptions, completion and subscription callbacks do nothing. Only items and
        // errors are handled.
        Action emptyAction = Functions.EMPTY_ACTION;
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        tripHomePresenter.addDisposable(tripObservable.subscribe(tripSelectionConsumer, presenterErrorConsumer, emptyAction, emptyConsumer));
        // Refresh events go to TripSelectedConsumer, and their errors are only logged.
        tripHomePresenter.addDisposable(tripHomePresenter.tripRefreshSubject.subscribe(new TripSelectedConsumer<>(tripHomePresenter), new LoadErrorLogger<>(tripHomePresenter), emptyAction, emptyConsumer));
        TripHomeView tripHomeView = tripHomePresenter.value;
        tripHomeView.showDriver(tripHomePresenter.driver);
        this.activity.applyStatusBarColor(R.color.sw_blue_100);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.belnerelList);
        recyclerView.setAdapter(this.tripAdapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.belnerelList);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        int[] colors = swipeRefreshLayout.getResources().getIntArray(R.array.swipe_refresh_colors);
        // The colour array from resources is copied and passed as the varargs list of spinner
        // colours.
        swipeRefreshLayout.setColorSchemeColors(Arrays.copyOf(colors, colors.length));
    }

    @Override
    public void showNetworkError() {
        // Stops any pull-to-refresh in progress, then shows the network error text in a dark red
        // snackbar on the refresh layout.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        FragmentExtensionsKt.showSnackbarWithColor(swipeRefreshLayout2, getString(R.string.network_error), R.color.sw_dark_red);
    }

    @Override
    public void showTripCount(int i) {
        // A count of 0 shows the empty-state layout. Any other count, for example 3, hides it.
        if (app.util.AppUtilsKt.isZero(Integer.valueOf(i))) {
            View noTripsLayout = _$_findCachedViewById(R.id.noTripsLayout);
            app.util.AppUtilsKt.setVisible(noTripsLayout);
            return;
        }
        app.util.AppUtilsKt.setGone(_$_findCachedViewById(R.id.noTripsLayout));
    }
}
