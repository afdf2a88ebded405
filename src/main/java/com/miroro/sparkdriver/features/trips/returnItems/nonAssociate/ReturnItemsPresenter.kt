/*
 * Holds the driver, trip and task list for the return-items screen and, when asked to open it,
 * hands the trip's start-point parking bay data to the attached view. The lateinit fields must be
 * set before openReturnItems runs, since reading an unset one throws.
 */
package com.miroro.sparkdriver.features.trips.returnItems.nonAssociate

import app.featureflags.FeatureFlags
import app.parking.baynumber.ParkingNumberSource
import app.returnitems.presenter.ReturnItemsInteractor
import app.returnitems.presenter.ReturnItemsView
import com.miroro.sparkdriver.common.LifecyclePresenter
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber
import com.miroro.sparkdriver.data.model.trip.Trip
import io.reactivex.subjects.PublishSubject

class ReturnItemsPresenter(
    @JvmField val interactor: ReturnItemsInteractor,
    @JvmField val featureFlagProvider: FeatureFlags,
): LifecyclePresenter<ReturnItemsView>() {
    @JvmField val resultSubject: PublishSubject<Int> = PublishSubject.create()

    lateinit var driver: Driver
    lateinit var trip: Trip
    lateinit var tasks: List<Task>

    fun openReturnItems(): Unit? {
        val firstDeliveryTask: Task? = trip.deliveryTasks.firstOrNull()
        // When the trip has no delivery tasks, or the first one has no store id, the store number
        // falls back to "NA".
        val storeNbr = firstDeliveryTask?.storeId ?: "NA"

        // Yields null without touching anything when no view is attached; otherwise it yields the
        // result of the view's callback.
        return view?.run {
            onParkingBaysReceived(
                trip.tripId,
                storeNbr,
                (trip.deliveryStartPoint.parkingBayInfo as ArrayList<ParkingBayNumber>),
                ParkingNumberSource.RETURN
            )
        }
    }
}
