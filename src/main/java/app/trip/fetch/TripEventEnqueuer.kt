/*
 * Captures a trip's current status and the device location as a TripEventStatus and packs its
 * fields into input data for a TripStatusWorker job. The job needs network connectivity and
 * retries with exponential backoff. It is enqueued as unique work named by the trip id, so events
 * for one trip run in order. The trip is emitted as soon as the job is enqueued, so success does
 * not mean the event has been sent.
 */
package app.trip.fetch

import android.location.Location
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.delivery.util.TripUtilsKt.getOrderIds
import app.delivery.util.TripUtilsKt.isPickerFlow
import app.support.DateUtils2
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.data.model.trip.TripEventStatus
import com.miroro.sparkdriver.workManager.tripstatus.TripStatusWorker
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.format.DateTimeFormatter

class TripEventEnqueuer<T>(
    val workManagerHolder: TripFetcher,
    val trip: Trip,
    val location: Location
) : SingleOnSubscribe<Trip> {
    override fun subscribe(it: SingleEmitter<Trip>) {
        val tripEventStatus = TripEventStatus()

        // Picker-flow trips are identified by external id and store id, and other trips by tripId.
        // Only one set is filled, so the other keys carry null in the input data.
        if (isPickerFlow(trip))
            with(tripEventStatus) {
                tripExternalId =trip.tripExternalId
                // firstOrNull gives a null storeId when the trip has no delivery tasks, rather
                // than throwing.
                storeId = trip.deliveryTasks.firstOrNull()?.storeId?.toLong()
            }
        else
            tripEventStatus.tripId = trip.tripId

        val dateFormatter: DateTimeFormatter = DateUtils2.monthDayFormatter
        // deliveryDate is in seconds while eventTime below is in milliseconds: for example, 123456
        // ms gives a deliveryDate of 123 but an eventTime of 123456.
        tripEventStatus.deliveryDate = Date().time / 1000
        tripEventStatus.latitude = location.latitude
        tripEventStatus.longitude = location.longitude
        tripEventStatus.status = trip.status
        tripEventStatus.eventTime = System.currentTimeMillis()

        val tripEventRequest =
            OneTimeWorkRequestBuilder<TripStatusWorker>().apply {
                // A null status makes STATUS null, which workDataOf stores like any other null
                // value.
                val inputData = listOf(
                    "ORDER_IDS" to getOrderIds(trip).toTypedArray(),
                    "TRIP_ID" to tripEventStatus.tripId,
                    "TRIP_EXTERNAL_ID" to tripEventStatus.tripExternalId,
                    "STATUS" to tripEventStatus.status?.name,
                    "STORE_ID" to tripEventStatus.storeId,
                    "DELIVERY_DATE" to tripEventStatus.deliveryDate,
                    "LATITUDE" to tripEventStatus.latitude,
                    "LONGITUDE" to tripEventStatus.longitude,
                    "EVENT_TIME" to tripEventStatus.eventTime
                ).let { workDataOf(*it.toTypedArray()) }
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                setConstraints(constraints)
                addTag("com.miroro.sparkdriver.WORKER_TAG")
                setInputData(inputData)
            }
        // The unique name is trip.tripId even on the picker path, where tripEventStatus.tripId is
        // left unset.
        workManagerHolder.workManager.enqueueUniqueWork(
            trip.tripId,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            tripEventRequest.build()
        )
        // Emitted right after enqueueing; whether the worker later succeeds is not reported here.
        it.onSuccess(trip)
    }
}
