/*
 * Acts as the view of a TripPresenter. onViewCreated attaches the fragment to it, subscribes the
 * presenter's task click and task update subjects to their consumers, sets up an empty list
 * adapter and forces a server load of the trip. The presenter then pushes the pending stops back
 * through showStops and drives loading, errors, navigation and task opening through the other view
 * methods. onDestroyView disposes the presenter's subscriptions, so they end with the view.
 */
package app.belnerel.review;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.swift.belnerel.model.BelnerelLocation;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.CustomerInfo;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity;
import com.miroro.swift.belnerel.trips.tripReport.TripReportActivity;

import java.util.ArrayList;
import java.util.List;

import app.belnerel.scan.deliver.ScanDeliverFragment;
import app.belnerel.scan.deliver.StopIdBundleSetter;
import app.belnerel.trip.TripStepFragment;
import app.delivery.util.FragmentExtensionsKt;
import app.di2.AppComponent;
import app.util.AppUtilsKt;

/**
 * Lists the stops of the current trip that are still pending. The presenter is created in
 * onAttach from the application component, like the other trip step screens.
 */
public final class ReviewStopsFragment extends TripStepFragment implements ReviewStopsView {
    /**
     * Built in onAttach, so it exists before any view callback uses it.
     */
    public TripPresenter presenter;
    public eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;

    @Override
    public void onAttach(Context context) {
        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        // Builds a new presenter on each attach, and its interactor takes the application
        // component's trip manager, status repository, preferences and event tracker.
        this.presenter = new TripPresenter(new TripPresenterInteractor(appComponent.belnerelTripManager(), appComponent.getTripStatusRepository(), appComponent.getAppStatePreferences(), appComponent.belnerelEventTracker()), appComponent.networkStatusProvider.get());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review_stops, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is set before the subscriptions and the load, so their callbacks find a view to
        // drive.
        this.presenter.value = this;
        // Task clicks go to TaskSelectConsumer and errors on that stream go to TripErrorConsumer;
        // both are given the presenter.
        this.presenter.addDisposable(this.presenter.taskClickSubject.subscribe(new TaskSelectConsumer<>(this.presenter), new TripErrorConsumer<>(this.presenter)));
        // Task updates go to TaskOpenConsumer and their errors go to LoadErrorConsumer.
        this.presenter.addDisposable(this.presenter.taskUpdateSubject.subscribe(new TaskOpenConsumer<>(this.presenter), new LoadErrorConsumer<>(this.presenter)));
        this.showBackArrow();
        this.adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
        RecyclerView list = view.findViewById(R.id.reviewStopsList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(this.adapter);
        // true forces the trip from the server, and the call comes after the adapter exists to
        // take the stops.
        this.presenter.loadTrip(true);
    }

    @Override
    public void onDestroyView() {
        // Ends the subscriptions made in onViewCreated, so a recreated view does not receive each
        // callback twice.
        this.presenter.dispose();
        super.onDestroyView();
    }

    @Override
    public void goBack() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void hideLoading() {
        AppUtilsKt.setGone(requireView().findViewById(R.id.reviewStopsProgress));
    }

    @Override
    public void showLoading() {
        AppUtilsKt.setVisible(requireView().findViewById(R.id.reviewStopsProgress));
    }

    @Override
    public void showNetworkError() {
        FragmentExtensionsKt.showSnackbarWithColor(requireView(), getString(R.string.network_error), R.color.sw_dark_red);
    }

    @Override
    public void showTaskDetails(BelnerelTask task) {
        // A task opens only inside SortCenterActivity; anywhere else the call does nothing.
        SortCenterActivity sortCenter = getSortCenterActivity();
        if (sortCenter != null) {
            ScanDeliverFragment fragment = new ScanDeliverFragment();
            // ScanDeliverFragment receives the stop only as the task id in its arguments.
            FragmentExtensionsKt.withArgs(fragment, new StopIdBundleSetter(task.getId()));
            sortCenter.showFragment(fragment, true, false);
        }
    }

    // DDU_SC trips navigate to the task's pickup location, every other trip to the customer.
    @Override
    public void startNavigation(BelnerelTask task) {
        if (TripType.DDU_SC == this.presenter.trip.getType()) {
            BelnerelLocation location = task.getPickupLocation();
            showStoreLocationOnMap(location.getFormattedAddress(), new LatLng(location.getLatitude(), location.getLongitude()), null);
        } else {
            CustomerInfo customerInfo = task.getCustomerInfo();
            // For customers the short address is shown, and the coordinates come from
            // AppUtilsKt.getCustomerLatLng.
            showStoreLocationOnMap(customerInfo.getShortAddress(), AppUtilsKt.getCustomerLatLng(customerInfo), null);
        }
    }

    @Override
    public void openTripReport(BelnerelTrip trip) {
        Activity activity = getSortCenterActivity();
        if (activity != null) {
            // The report is started from the activity and the activity then finishes, so back does
            // not return to the trip screens.
            startActivity(TripReportActivity.Companion.buildIntent(activity, trip, true, false));
            activity.finish();
        }
    }

    @Override
    public void showStops(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> stops) {
        // The raw cast lets the wildcard list through to updateDataSet, which replaces the
        // adapter's whole data set.
        this.adapter.updateDataSet((List) stops);
    }
}
