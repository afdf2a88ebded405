/*
 * Invoking an instance writes the trip, task and driver into a Bundle as Serializable values. The
 * keys are literal strings prefixed with the screen name, and the receiving screen must read them
 * back with exactly the same strings.
 */
package com.miroro.sparkdriver.features.trips.returnorder

import android.os.Bundle
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.Trip

/** Fills the return-order-items screen's argument bundle with its trip, task and driver. */
class ReturnOrderItemsArgs(private val trip: Trip, private val task: Task, private val driver: Driver) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("ReturnOrderItemsFragment.TRIP", trip)
        bundle.putSerializable("ReturnOrderItemsFragment.TASK", task)
        bundle.putSerializable("ReturnOrderItemsFragment.DRIVER", driver)
    }
}
