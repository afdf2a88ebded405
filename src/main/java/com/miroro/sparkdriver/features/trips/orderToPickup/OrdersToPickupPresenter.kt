/*
 * Keeps the trip being picked up, asks the pickup coordinator for that trip's pick-ready status
 * and feeds the result back to the view. The status is drawn on the row at selectedPosition.
 * checkPickReadyStatus stores the trip it is given. showPickupDetails later reads that stored trip
 * to open the parking-bay screen, so it does nothing until a trip has been checked.
 */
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

class OrdersToPickupPresenter @Inject constructor(@JvmField val interactor: TripPickupCoordinator,
                                                  @JvmField val tripAnalyticsManager: TripEventLogger,
                                                  @JvmField val featureFlagProvider: FeatureFlags) : LifecyclePresenter<OrdersToPickupView>() {

    @JvmField val positionSubject = PublishSubject.create<Int>()
    @JvmField val taskSubject = PublishSubject.create<Task>()
    @JvmField val countSubject = PublishSubject.create<Int>()

    /**
     * Written in checkPickReadyStatus and read in showPickupDetails; volatile makes the latest
     * write visible to whichever thread reads it.
     */
    @Volatile
    @JvmField var trip: Trip? = null
    @JvmField var driver: Driver? = null
    /**
     * Read when the status response arrives, not when the request starts, so a change made in
     * between moves the row where the status is drawn.
     */
    @JvmField var selectedPosition: Int = 0
    @JvmField var lastPosition: Int = 0

    fun checkPickReadyStatus(trip: Trip) {
        // Stored before the request so showPickupDetails works on this trip whether or not the
        // request succeeds.
        this.trip = trip

        tripAnalyticsManager.logPickReadyTapped()
        val disposable = interactor.pickReadyStatus(trip)
                .applySchedulersSingle()
                .subscribe({ response ->
                    view?.apply {
                        // Both outcomes redraw at selectedPosition, so the status always lands on the
                        // row the presenter last recorded.
                        showPickReadyStatus(selectedPosition, response.tripPickReadyStatus)
                    }
                }, { error ->
                    view?.apply {
                        // On failure the row falls back to the status already held on the trip
                        // passed in.
                        showPickReadyStatus(selectedPosition, trip.tripPickReadyStatus)
                        showRetry()
                    }
                    logError(TAG, error, "Error: ${error.localizedMessage}")
                })
        // Registers the subscription with the presenter so it is tracked with the presenter's
        // other subscriptions.
        addDisposable(disposable)
    }

    /**
     * Returns null without touching the view when no trip is stored. A trip with no delivery
     * tasks, or whose first task has a null storeId, passes "NA" as the store.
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

    /** Number of tasks already at the store, shown in the pickup header and the swipe button. */
    @JvmField var arrivedCount: Int = 0
}
