/*
 * Turns a trip into a queued mileage upload, as an Rx Function usable in a map step. apply first
 * marks the trip MILEAGE_SENT and saves it through the loader's repository. It then enqueues a
 * MileageWorker as unique work named by the trip id. The worker receives the trip's order ids, the
 * trip id and the mileage as text. It runs only on a connected network and retries with
 * exponential backoff starting at 10 seconds.
 */
package app.trip.actions

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.workDataOf
import app.delivery.util.TripUtilsKt.getOrderIds
import com.miroro.sparkdriver.data.model.TripStatus
import com.miroro.sparkdriver.data.model.trip.Mileage
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.workManager.mileage.MileageWorker
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/*
 * Function that enqueues a unique work request
 */
class MileageEnqueuer(val tripReturnsDataSource: TripReturnsLoader, val mileage: Double) : Function<Trip, Operation> {

    /**
     * The trip is saved with its new status before the work is queued, and that save happens
     * whether or not the enqueue succeeds.
     */
    override fun apply(trip: Trip): Operation {
        trip.status = TripStatus.MILEAGE_SENT
        tripReturnsDataSource.tripRepository.setTrip(trip)
        // The mileage is sent as Kotlin's text for a Double, so 12.5 becomes "12.5" and 12.0
        // becomes "12.0".
        val mileageData = Mileage(trip.getTripId(), mileage.toString())
        // Because the work is keyed by trip id, APPEND_OR_REPLACE queues a repeat call for the
        // same trip after that trip's pending work, or replaces a chain that failed or was
        // cancelled. The returned Operation lets the caller observe the enqueue.
        return tripReturnsDataSource.workManager.enqueueUniqueWork(
                trip.getTripId(),
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequestBuilder<MileageWorker>()
                        .setConstraints(
                                Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build())
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                        .addTag("com.miroro.sparkdriver.WORKER_TAG")
                        .setInputData(
                                workDataOf(
                                        "ORDER_IDS" to getOrderIds(trip).toTypedArray(),
                                        "TRIP_ID" to mileageData.tripId,
                                        "MILEAGE" to mileageData.milesDriven))
                        .build())
    }
}
