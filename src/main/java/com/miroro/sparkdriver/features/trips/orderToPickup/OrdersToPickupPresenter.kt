package com.miroro.sparkdriver.features.trips.orderToPickup

import app.analytics.events.TripEventLogger
import app.featureflags.FeatureFlags
import app.parking.baynumber.ParkingNumberSource
import app.trip.pickup.OrdersToPickupView
import app.trip.pickup.TripPickupCoordinator
import app.util.applySchedulersSingle
import app.util.logError
import com.miroro.sparkdriver.common.LifecyclePresenter
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber
import com.miroro.sparkdriver.data.model.trip.Trip
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import javax.inject.Inject

class OrdersToPickupPresenter @Inject constructor(private val interactor: TripPickupCoordinator,
                                                  private val tripAnalyticsManager: TripEventLogger,
                                                  private val featureFlagProvider: FeatureFlags) : LifecyclePresenter<OrdersToPickupView>() {

    val positionSubject = PublishSubject.create<Int>()
    val taskSubject = PublishSubject.create<Task>()
    val countSubject = PublishSubject.create<Int>()

    @Volatile
    private var trip: Trip? = null
    var driver: Driver? = null
    var selectedPosition: Int = 0
    var lastPosition: Int = 0

    fun checkPickReadyStatus(trip: Trip) {
        this.trip = trip

        tripAnalyticsManager.logPickReadyTapped()
        val disposable = interactor.tripRepository.getPickupReadyStatus(trip)
                .applySchedulersSingle()
                .subscribe({ response ->
                    view?.apply {
                        // Both outcomes redraw at lastPosition, so the status always lands on the
                        // row the presenter last recorded.
                        showPickReadyStatus(lastPosition, response.tripPickReadyStatus)
                    }
                }, { error ->
                    view?.apply {
                        // On failure the status already carried by the passed trip is shown, with
                        // a retry prompt, before the error is logged.
                        showPickReadyStatus(lastPosition, trip.tripPickReadyStatus)
                        showRetry()
                    }
                    logError(TAG, error, "Error: ${error.localizedMessage}")
                })
        addDisposable(disposable)
    }

    /**
     * Returns null and does nothing until checkPickReadyStatus has stored a trip.
     */
    fun showPickupDetails() = trip?.let { trip ->
        val storeId = trip.deliveryTasks.firstOrNull()?.storeId
                ?: "NA"
        view?.onParkingBaysReceived(trip.tripId,
                storeId,
                trip.deliveryStartPoint.parkingBayInfo as ArrayList<ParkingBayNumber>,
                ParkingNumberSource.PICKUP)
    }

    companion object {
        private val TAG = OrdersToPickupPresenter::class.java.simpleName
    }
}
