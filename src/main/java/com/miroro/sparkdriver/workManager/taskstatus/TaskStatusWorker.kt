/*
 * Posts one task status change for a trip from a WorkManager job, reading ids and event fields
 * from the worker's input Data. Fields are read lazily, so a missing required key or wrongly typed
 * value throws when doWork2 or logError first touches it, not at construction. On success the run
 * yields Result.Success; a failure is logged and still propagated, and the logError hook reports
 * the same event as cancelled.
 */
package com.miroro.sparkdriver.workManager.taskstatus

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import q.a.a.work.taskstatus.TaskStatusDependencies
import app.util.logInfo
import app.util.logError
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.miroro.sparkdriver.data.model.TaskEventStatus
import com.miroro.sparkdriver.data.model.TaskEventStatusType
import com.miroro.sparkdriver.workManager.OnlineWorker
import io.reactivex.Single
import io.reactivex.functions.Consumer

class TaskStatusWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val interactor: TaskStatusDependencies
) : OnlineWorker(appContext, params) {

    private val orderId: String by lazy { inputData.getString("ORDER_ID")!! }

    private val tripId: String by lazy { inputData.getString("TRIP_ID")!! }

    /**
     * An absent ORDER_IDS array becomes an empty list instead of failing.
     */
    private val orderIds: List<String> by lazy { inputData.getStringArray("ORDER_IDS")?.toList() ?: emptyList() }

    private val storeId: String by lazy { inputData.getString("STORE_ID") ?: "" }

    /**
     * TASK_ID and EVENT_TIME are mandatory, since an absent time fails the Long cast, while
     * latitude and longitude use safe casts and become null when missing.
     */
    private val statusEvent: TaskEventStatus by lazy {
        TaskEventStatus(
            (inputData.getString("TASK_ID")!!),
            TaskEventStatusType.fromName(inputData.getString("STATUS")),
            inputData.keyValueMap["EVENT_TIME"] as Long,
            inputData.getString("REASON_CODE"),
            inputData.getString("COMMENTS"),
            inputData.keyValueMap["LATITUDE"] as? Double,
            inputData.keyValueMap["LONGITUDE"] as? Double
        )
    }

    override fun doWork2(): Single<Result> {
        logInfo(TAG, "Initiate worker to update task status: ${statusEvent.taskId}")
        return interactor.postTaskStatus(orderIds, tripId, orderId, statusEvent, storeId)
            .toSingle<Result> {
                logInfo(TAG, "TaskStatusWorker ran successfully for trip: $statusEvent")
                Result.Success()
            }
            .doOnError(ErrorLogConsumer)
    }

    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = logError(TAG, t, null)
    }

    override fun logError(exception: Throwable) {
        interactor.reportTaskStatusCancelled(orderIds, tripId, orderId, statusEvent, storeId)
        logError(TAG, exception, null)
    }

    /**
     * Accepts any input; required keys are enforced only by the lazy reads above.
     */
    override fun validateInput(inputData: Data): Throwable? = null

    companion object {
        private const val TAG = "TaskStatusWorker"
    }
}
