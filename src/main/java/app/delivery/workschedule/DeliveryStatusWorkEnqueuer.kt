/*
 * Enqueues a background job that reports a delivery status for one trip, as an RxJava Action that
 * can run after another reactive step. The job carries the trip's order ids and the status's task
 * id, waits for a network connection and is queued under the trip id. TaskStatusUpdater uses that
 * same unique work name, so both kinds of job for one trip run in order.
 */
package app.delivery.workschedule

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.delivery.util.TripUtilsKt.getOrderIds
import com.miroro.sparkdriver.data.model.DeliveryStatus
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.workManager.deliverystatus.DeliveryStatusWorker
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

class DeliveryStatusWorkEnqueuer(
    private val deliveryStatusWorkScheduleInteractor: DeliveryStatusWorkerDependencies,
    private val trip: Trip,
    private val deliveryStatus: DeliveryStatus
): Action {

    override fun run() {
        val workManager = deliveryStatusWorkScheduleInteractor.workManager
        val tripId = trip.tripId
        val taskId = deliveryStatus.taskId

        val inputData = workDataOf(
            "ORDER_IDS" to getOrderIds(trip).toTypedArray(),
            "TASK_ID" to taskId
        )

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // A failed attempt retries with exponential backoff starting at 10000 ms, so roughly 10 s,
        // then 20 s, then 40 s.
        val deliveryRequest = OneTimeWorkRequest.Builder(DeliveryStatusWorker::class.java)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .setConstraints(constraints)
            .addTag("com.miroro.sparkdriver.WORKER_TAG")
            .setInputData(inputData)
            .build()

        // APPEND_OR_REPLACE adds this request after any unfinished work for the same trip. If that
        // chain already failed or was cancelled, a new chain starts instead of inheriting the
        // failure.
        workManager.enqueueUniqueWork(
            tripId,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            deliveryRequest
        )
    }
}
