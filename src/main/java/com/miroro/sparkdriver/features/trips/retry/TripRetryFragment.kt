package com.miroro.sparkdriver.features.trips.retry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.di2.AppComponent
import app.trip.actions.BaseToolbarFragment
import app.util.applySchedulersSingle
import app.util.logError
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.TaskStatusType
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import io.reactivex.disposables.CompositeDisposable

/**
 * The trip flow's step on the way to the store (the trip at ENROUTE_TO_PICKUP, or back from a
 * picking that did not finish): the store the driver heads for, and "Arrived" confirms the arrival
 * there as ConfirmArrivalPresenter.confirmArrival does. The trip takes ARRIVED_AT_STORE at the
 * driver's location (TripRepository.arriveAtStore, as the home does for associates), its tasks
 * too, and the current trip is routed again, to the pickup of its orders.
 */
class TripRetryFragment : BaseToolbarFragment() {

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_trip_retry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val trip = (tripActivity as NewTripActivity).presenter.currentTrip
        setTitleText(getString(R.string.order_to_pick_up_title, trip.displayTripId))
        view.findViewById<TextView>(R.id.storeName).text = trip.deliveryStartPoint?.storeName
        view.findViewById<TextView>(R.id.storeAddress).text = trip.deliveryStartPoint?.storeAddress
        view.findViewById<Button>(R.id.arrivedButton).setOnClickListener { retrieveLastLocation({ arriveAtStore(trip, it) }, trip) }
    }

    private fun arriveAtStore(trip: Trip, location: android.location.Location) {
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        val tasks = appComponent.taskRepository().localTaskData
        disposables.add(appComponent.tripRepository().arriveAtStore(trip, location)
            .flatMap { tasks.updateTripTaskStatus(it.tripId, TaskStatusType.ARRIVED_AT_STORE) }
            .applySchedulersSingle()
            .subscribe({ tripActivity?.refreshCurrentTrip() }, { logError("TripRetryFragment", it, "Arrival at the store was not saved") }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
