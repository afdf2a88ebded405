/*
 * Receives Firebase Cloud Messaging callbacks for the driver app. A message with a data payload is
 * handled in a fixed order: a "received" analytics event with delivery latencies, a "parsed"
 * event, a handler chosen by notification type, and then a report of whether app notifications are
 * enabled. A message with no data payload only produces a "notificationNoData" event. A new token
 * is reported to analytics and, while a user is logged in, registered for the current driver
 * through an Rx chain that ends in TokenRefreshAction or ErrorHandler. Both collaborators come
 * from the app component when the service is constructed.
 */
package com.miroro.sparkdriver.features.notification

import androidx.core.app.NotificationManagerCompat
import app.analytics.events.PushNotificationTracker
import app.di2.AppComponent
import app.notification.DriverRegistrationFunction
import app.notification.PushRegistrationManager
import app.support.DateUtils2
import app.util.applySchedulersCompletable
import app.util.getTagName
import app.util.logInfo
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.miroro.sparkdriver.data.model.notification.NotificationType
import com.miroro.sparkdriver.ui.SparkDriverApplication
import io.reactivex.Completable
import java.util.Date

class PushNotificationReceiverService : FirebaseMessagingService() {

    companion object {
        /**
         * Shared with ErrorHandler and TokenRefreshAction, so all three write their log lines
         * under this one tag.
         */
        val logTag : String = PushNotificationReceiverService::class.java.simpleName
    }

    /**
     * Declared lateinit but filled in the init block, so it is set before any callback can run.
     */
    lateinit var interactor: PushRegistrationManager

    lateinit var notificationAnalyticsManager: PushNotificationTracker

    init {
        // Runs in the constructor, so the application instance and its component must already
        // exist when the system creates this service.
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        notificationAnalyticsManager = appComponent.pushNotificationTrackerProvider.get()
        interactor = appComponent.getPushNotificationInteractor()
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logInfo( logTag, "From: ${remoteMessage.from}" )

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            logInfo( logTag, "Message Notification Body: ${it.body}" )
        }

        // Check if message contains a data payload.
        if ( remoteMessage.data.isNotEmpty() ) {
            logInfo( logTag, "Message data payload: ${remoteMessage.data}" )

            val pushData = remoteMessage.data

            // Captured once so that the latency values below share the same reference instant.
            val receivedTime = System.currentTimeMillis()
            val aosCreationTime = pushData["aosCreationTime"]?.toLong()
            // A missing or zero creation time yields null, and the value is then left out of the
            // event; for example, creation 1000 and receipt 1500 give 500 ms.
            val aosCreateToReceive = if(aosCreationTime != null && aosCreationTime != 0L) receivedTime - aosCreationTime else null
            val sentTime = remoteMessage.sentTime
            // A sentTime of 0 is treated as unknown and gives null.
            val pushTimeToDevice = if (sentTime != 0L) receivedTime - sentTime else null
            // This value is the server-side leg; for example, creation 1000 and sentTime 1200 give
            // 200.
            val sentTimeFromAos = if(aosCreationTime != null && sentTime != 0L) sentTime - aosCreationTime else null

            // Send notification to analytics manager
            val receivedEvent = notificationAnalyticsManager.buildEvent2("pushNotification","received")
                .putValue("pushNotification",pushData)
                .putValue("receivedTime", DateUtils2.formatIsoDateTime(System.currentTimeMillis()))
            // Each latency is added only when it was computed, so the event carries between zero
            // and three of these keys.
            sentTimeFromAos?.let { receivedEvent.putValue("timeToArriveFromAOSToPushServer", it) }
            pushTimeToDevice?.let { receivedEvent.putValue("timeToArriveFromPushServerToDevice", it) }
            aosCreateToReceive?.let { receivedEvent.putValue("timeToArriveFromAOSToDevice", it) }
            // The raw expirationDate is recorded as received. The isAlreadyExpired flag is added
            // only when the value parses as a Long in epoch milliseconds, and it is true when that
            // instant is earlier than now.
            if (pushData.containsKey("expirationDate")) {
                val expirationDate = pushData["expirationDate"]
                receivedEvent.putValue("expirationDate", expirationDate)
                expirationDate?.toLongOrNull()?.let {
                    receivedEvent.putValue("isAlreadyExpired", Date(it).before(Date()))
                }
            }
            notificationAnalyticsManager.sendEvent(receivedEvent)

            // Read before dispatch, but it is reported only after the type handler has run.
            val isUserSpecificActionNotificationEnabled =  NotificationManagerCompat.from(this).areNotificationsEnabled()
            // The interactor turns the raw data map into a notification; everything below depends
            // on its type field.
            val notification = interactor.getNotification(pushData)

            // This event is sent whether or not a type was found, so the parse step can be counted
            // apart from dispatch.
            interactor.notificationAnalyticsManager.sendEvent(
                interactor.notificationAnalyticsManager.buildEvent2("pushNotification", "parsed")
                    .putValue("pushNotification", pushData))
            notification.type?.let { type ->
                interactor.notificationAnalyticsManager.sendPushEvent(notification,"notificationTypeNotNull")
                // Each listed type goes to exactly one handler method. The two
                // assets-assignment-expired types share handleAssignmentExpiration. Any other type
                // is logged and reported as notificationUnknownType.
                when (type) {
                    NotificationType.NOTIFICATION_ASSOCIATE_EVENT ->
                        interactor.tripNotificationHandler.handleAssociatePush(notification)
                    NotificationType.NEW_OFFERS ->
                        interactor.offerNotificationHandler.handleNewOffers(notification)
                    NotificationType.NEW_TRIP ->
                        interactor.tripNotificationHandler.handleNewTrip(notification)
                    NotificationType.REFRESH_AVAILABLE_OFFERS ->
                        interactor.offerNotificationHandler.handleRefreshOffers()
                    NotificationType.CANCEL_TRIP ->
                        interactor.tripNotificationHandler.handleTripCancellation(notification)
                    NotificationType.CANCEL_TASK ->
                        interactor.tripNotificationHandler.handleOrderCancellation(notification)
                    NotificationType.NOTIFICATION_CUSTOMER_ETA_EVENT ->
                        interactor.tripNotificationHandler.handleCustomerEta(notification)
                    NotificationType.REASSIGN_TASK ->
                        interactor.tripNotificationHandler.handleTaskReassignment(notification)
                    NotificationType.CHANGE_DRIVER ->
                        interactor.tripNotificationHandler.handleChangeDriver(notification)
                    NotificationType.POST_PICKUP_CANCEL_TRIP ->
                        interactor.tripNotificationHandler.handleTripPostPickUpCancellation(notification)
                    NotificationType.POST_PICKUP_CANCEL_ORDER ->
                        interactor.tripNotificationHandler.handleOrderPostPickUpCancellation(notification)
                    NotificationType.NOTIFICATION_PROMISE_SURVEY_RESPONSE ->
                        interactor.partnersNotificationHandler.handleSurveyRating(notification)
                    NotificationType.NOTIFICATION_DISTRICT_ASSETS_ASSIGNMENT_EXPIRED_EVENT,
                    NotificationType.NOTIFICATION_MARKET_ASSETS_ASSIGNMENT_EXPIRED_EVENT ->
                        interactor.webNotificationHandler.handleAssignmentExpiration(notification)

                    NotificationType.PUSH_NOTIFICATION_DIAGNOSTICS ->
                        interactor.diagnosticNotificationHandler.handleDiagnosticsNotification(notification)
                    else -> {
                        logInfo(
                            getTagName(interactor),
                            "unexpected notification type has come: ${notification.type}"
                        )
                        interactor.notificationAnalyticsManager.sendPushEvent(notification,"notificationUnknownType")
                    }
                }

                // report whether notifications are enabled for the app
                if(isUserSpecificActionNotificationEnabled){
                    interactor.notificationAnalyticsManager.sendPushEvent(notification,"notificationEnabled")
                } else {
                    interactor.notificationAnalyticsManager.sendPushEvent(notification,"notificationDisabled")
                }

            } ?: also {
                // Reached when notification.type is null, skipping the let block. In that case no
                // handler runs and no enabled or disabled report is sent.
                interactor.notificationAnalyticsManager.sendEvent(
                    interactor.notificationAnalyticsManager.buildEvent2("pushNotification", "notificationTypeNull")
                        .putValue("errorMessage","Notification type was null"))
                logInfo(
                    getTagName(interactor),
                    "unexpected notification type has come"
                )
            }
        } else {
            // Logs only the receipt time; the message itself is not recorded.
            notificationAnalyticsManager.sendEvent(notificationAnalyticsManager.buildEvent2("pushNotification", "notificationNoData")
                .putValue("receivedTime", DateUtils2.formatIsoDateTime(System.currentTimeMillis())))
        }
    }

    /**
     * Tracks the new token and, when the user is logged in, registers it for the current driver.
     */
    override fun onNewToken(token: String) {
        // Read once and used both for the analytics call and for choosing whether to register.
        val isLoggedIn = interactor.authenticationRepository.isLoggedIn()
        interactor.deviceTokenAnalyticsManager.registerPushToken(token, isLoggedIn)

        // Both branches reach the same subscription. A logged-out device completes at once, so
        // TokenRefreshAction still logs, while a logged-in one completes only after
        // DriverRegistrationFunction has run against the driver value.
        val single: Completable = if (isLoggedIn) {
               interactor.driverUseCase.driver.flatMapCompletable(DriverRegistrationFunction<Any, Any>(interactor, token))
        } else {
            Completable.complete()
        }
        // Not disposed with the service, so the registration can finish after the service is destroyed.
        single.applySchedulersCompletable().subscribe(TokenRefreshAction, ErrorHandler)
    }
}
