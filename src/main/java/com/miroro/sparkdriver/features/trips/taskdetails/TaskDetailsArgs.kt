/*
 * Invoking an instance fills a Bundle, storing the driver, trip and task as Serializable values
 * and the shopper as a string. TaskDetailsFragment reads TASK and SUBSTITUTE_SHOPPER back under
 * the same literal key strings.
 */
package com.miroro.sparkdriver.features.trips.taskdetails

import android.os.Bundle
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.Trip

/** Fills the task-details screen's argument bundle with its driver, trip, task and substitute shopper. */
class TaskDetailsArgs(
    private val driver: Driver,
    private val trip: Trip,
    private val task: Task,
    private val substituteShopper: String?
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("TaskDetailsFragment.DRIVER", driver)
        bundle.putSerializable("TaskDetailsFragment.TRIP", trip)
        bundle.putSerializable("TaskDetailsFragment.TASK", task)
        // A null shopper is stored as a null string, and the fragment then hides the shopper line.
        bundle.putString("TaskDetailsFragment.SUBSTITUTE_SHOPPER", substituteShopper)
    }
}
