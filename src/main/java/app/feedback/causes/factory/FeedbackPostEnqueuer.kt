/*
 * Turns one feedback submission into a WorkManager job for FeedbackWorker that runs only when a
 * network is connected. Failed attempts are retried with exponential backoff. The job is enqueued
 * as unique work named by the trip id, so submissions for the same trip queue behind each other.
 * As an Rx Action, run does the enqueueing and returns without waiting for the upload.
 */
package app.feedback.causes.factory

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.miroro.sparkdriver.data.model.feedback.PostFeedback
import com.miroro.sparkdriver.workManager.feedback.FeedbackWorker
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

public class FeedbackPostEnqueuer(
    val workManagerHolder: FeedbackCausesDependencies,
    val feedback: PostFeedback
) : Action {
    override fun run() {
        val feedbackRequest =
            OneTimeWorkRequestBuilder<FeedbackWorker>().apply {
                // workDataOf accepts primitives, strings and arrays of those but not lists, so
                // causeCodes is converted to an array.
                val inputData = listOf(
                    "DRIVER_USER_ID" to feedback.driverUserId,
                    "TRIP_ID" to feedback.tripId,
                    "ORDER_ID" to feedback.orderId,
                    "STORE_ID" to feedback.storeId,
                    "SENTIMENT" to feedback.sentiment,
                    "CAUSE_CODES" to feedback.causeCodes.toTypedArray(),
                    "COMMENTS" to feedback.comments
                ).let { workDataOf(*it.toTypedArray()) }
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                // With exponential backoff the delay starts at 10000 ms and doubles on each retry:
                // 10 s, then 20 s, then 40 s.
                setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                setConstraints(constraints)
                addTag("com.miroro.sparkdriver.WORKER_TAG")
                setInputData(inputData)
            }
        // APPEND_OR_REPLACE chains this request after any pending work with the same trip id. If
        // that earlier chain has failed or been cancelled, the chain is replaced instead, so one
        // failure does not block later feedback.
        workManagerHolder.workManager.enqueueUniqueWork(
            feedback.tripId,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            feedbackRequest.build()
        )
    }
}
