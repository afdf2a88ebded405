/*
 * Records a driver's status change on a task and hands its delivery to WorkManager instead of
 * calling the server directly. sendTaskStatus builds a TaskEventStatus from the task, the status
 * and the location. It marks the trip as modified in the local store, then queues a network-bound
 * TaskStatusWorker under the trip id, the unique work name also used for delivery status jobs.
 * Jobs for one trip therefore run in the order they were enqueued.
 */
package app.trip.taskstatus

import android.location.Location
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics.events.TripEventLogger
import app.delivery.util.TripUtilsKt.getOrderIds
import app.delivery.util.DeliveryExtensionsKt.isRejected
import app.delivery.util.DeliveryExtensionsKt.isReturned
import app.delivery.workschedule.DeliveryStatusWorkerDependencies
import app.network.DriverApi
import app.network.DriverApi2
import app.trip.cache.TripStore
import app.util.getTagName
import app.util.logInfo
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.TaskEventStatus
import com.miroro.sparkdriver.data.model.TaskEventStatusType
import com.miroro.sparkdriver.data.model.TaskStatusType
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.workManager.taskstatus.TaskStatusWorker
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.TimeUnit

class TaskStatusUpdater(private val workManager: WorkManager,
                        @JvmField val localTripData: TripStore,
                        @JvmField val tripAnalyticsManager: TripEventLogger,
                        @JvmField val orchestratorApiService: DriverApi2,
                        @JvmField val apiService: DriverApi,
                        @JvmField val deliveryStatusWorkScheduleInteractor: DeliveryStatusWorkerDependencies) {

    /**
     * The Single succeeds once the work is queued, not once the server accepts the status. Nothing
     * runs until the Single is subscribed.
     */
    fun sendTaskStatus(trip: Trip, task: Task, status: TaskStatusType, location: Location): Single<Task> {
        return Single.create { emitter: SingleEmitter<Task> ->
            val taskEventStatus = TaskEventStatus(task.id, TaskEventStatusType.valueOf(status.name), System.currentTimeMillis(), null, null, location.latitude, location.longitude)
            // Reason code and comments are copied only for rejected or returned tasks, or tasks
            // whose effective status is DELIVERY_ON_HOLD. For any other task both stay null and
            // are passed to the worker as null.
            if (isRejected(task) || isReturned(task)) {
                taskEventStatus.reasonCode = task.reasonCode
                taskEventStatus.comments = task.rejectedDescription
            } else if (task.getEffectiveStatus() == TaskStatusType.DELIVERY_ON_HOLD.name) {
                taskEventStatus.reasonCode = task.reasonCode
                taskEventStatus.comments = task.rejectedDescription
            }
            val tripId = trip.tripId
            localTripData.updateLastModifiedDate(tripId)
                // ORDER_ID and TRIP_ID come from the task, while the unique work name below comes
                // from the trip's own id.
                val inputData = workDataOf("ORDER_ID" to task.orderId,
                    "ORDER_IDS" to getOrderIds(trip).toTypedArray(),
                    "TRIP_ID" to task.tripId,
                    "TASK_ID" to taskEventStatus.taskId,
                    "STATUS" to taskEventStatus.eventStatus.name,
                    "EVENT_TIME" to taskEventStatus.eventTime,
                    "REASON_CODE" to taskEventStatus.reasonCode,
                    "COMMENTS" to taskEventStatus.comments,
                    "LATITUDE" to taskEventStatus.latitude,
                    "LONGITUDE" to taskEventStatus.longitude,
                    "STORE_ID" to task.storeId)

            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // A failed attempt retries with exponential backoff starting at 10000 ms, roughly 10
            // s, 20 s, 40 s.
            val updateTaskStatusWork = OneTimeWorkRequest.Builder(TaskStatusWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .addTag("com.miroro.sparkdriver.WORKER_TAG")
                    .setInputData(inputData)
                    .build()
            // APPEND_OR_REPLACE puts this update after earlier unfinished work for the same trip.
            // If that chain had failed or been cancelled, a new chain is started instead.
            workManager.enqueueUniqueWork(tripId, ExistingWorkPolicy.APPEND_OR_REPLACE, updateTaskStatusWork)
            tripAnalyticsManager.buildTaskAction(task, trip, "updateTaskStatus")
            logInfo(getTagName(this), "### sendTaskStatus for trip: ${trip.tripId} taskId: ${task.id} contactlessDelivery: ${task.isContactlessDelivery}")
            // Emits the same task object that was passed in, unchanged.
            emitter.onSuccess(task)
        }
    }
}
