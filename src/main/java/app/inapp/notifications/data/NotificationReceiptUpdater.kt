/*
 * Tells the server that the current driver's in-app notification has reached a given receipt
 * status, and records the outcome in analytics and in the log. The call first waits for the driver
 * from the driver use case. It then builds a request with the status name in lower case and the
 * driver's user id, and submits it for the notification id. Success and failure each send an
 * analytics event tagged with the notification id and status. The request is only built and sent
 * once the returned Single is subscribed and the driver is emitted.
 */
package app.inapp.notifications.data

import app.analytics.events.InAppMessageTracker
import app.driver.DriverUseCase
import app.network.DriverApi2
import app.util.getTagName
import app.util.logError
import app.util.logInfo
import app.util.applySchedulersSingle
import com.miroro.sparkdriver.data.model.inapp.NotificationReceiptRequest
import com.miroro.sparkdriver.data.model.inapp.NotificationReceiptResponse
import com.miroro.sparkdriver.data.model.inapp.ReceiptStatus
import io.reactivex.Single

class NotificationReceiptUpdater(
    @JvmField val orchestratorApiService: DriverApi2,
    @JvmField val driverUseCase: DriverUseCase,
    private val notificationsCenterAnalyticsManager: InAppMessageTracker
) {

    private val maxRetries = 10

    /**
     * Updates the receipt status for a notification.
     */
    fun updateReceiptStatus(
        notificationId: String,
        status: ReceiptStatus
    ): Single<NotificationReceiptResponse> {

        // A failure in either the driver lookup or the submit call reaches the doOnError below.
        return driverUseCase.driver.flatMap { driver ->
            val requestBody = NotificationReceiptRequest(
                status.name.toLowerCase(),
                driver.driverUserId
            , null, null, 12)

            orchestratorApiService.submitNotificationReceipt(notificationId, requestBody)
                .applySchedulersSingle()
        }
            .doOnError { error ->
                val analyticsEvent =
                    notificationsCenterAnalyticsManager.buildErrorEvent2(
                        error,
                        "notificationStatusUpdate", "error while fetching message"
                    )
                // The error event carries the same two keys as the success event, so both outcomes
                // can be matched by notification and status.
                analyticsEvent.params["notificationId"] = notificationId
                analyticsEvent.params["ReceiptStatus"] = status.name

                notificationsCenterAnalyticsManager.sendEvent(analyticsEvent)

                // doOnError only observes; the error still reaches the subscriber after the event
                // and log are sent.
                logError(getTagName(this), null,
                    "Failed to update notification receipt " + "$notificationId for status $status ," + "error details ${error.localizedMessage}")
            }
            .doOnSuccess { response ->

                val analyticsEvent = notificationsCenterAnalyticsManager.buildEvent2(
                    "inappNotificationCenter", "notificationStatusUpdate")

                analyticsEvent.params["notificationId"] = notificationId
                analyticsEvent.params["ReceiptStatus"] = status.name

                notificationsCenterAnalyticsManager.sendEvent(analyticsEvent)

                // doOnSuccess runs before the response is handed on to the subscriber.
                logInfo(getTagName(this), "Successfully updated notification receipt ${notificationId} for status $status")
            }
    }
}
