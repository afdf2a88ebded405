/*
 * A function object holding a trip, a task and a driver. Invoking it on a bundle stores each as a
 * Serializable under its ReturnItemsFragment key, and whatever reads the bundle must use the same
 * keys.
 */
package com.miroro.sparkdriver.features.returns

import android.os.Bundle
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.Trip

/** Fills the return-items screen's argument bundle with its trip, task and driver. */
class ReturnItemsArgs(private val trip: Trip, private val task: Task, private val driver: Driver) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("ReturnItemsFragment.TRIP", trip)
        bundle.putSerializable("ReturnItemsFragment.TASK", task)
        bundle.putSerializable("ReturnItemsFragment.DRIVER", driver)
    }
}
