/*
 * Turns trip, order and task push notifications into a shown notification plus a broadcast Intent.
 * Each public handler passes the notification and a fixed action string to postTripEvent.
 * postTripEvent first sets the home-screen refresh flag in AppStatePreferences, then shows the
 * notification, then broadcasts an Intent with the trip id, the reason code and any order and task
 * ids. Receivers can tell the events apart only by the Intent action, because the extras use the
 * same keys for every type.
 */
package app.notification.enabler;

import android.content.Context;

import app.auth.AuthRepository;
import app.notification.AppNotificationManager;
import app.prefs.AppStatePreferences;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationEnabler {
    public final AuthRepository authenticationRepository;
    public final Context context;
    public final AppStatePreferences settingsRepository;
    public final AppNotificationManager appNotificationManager;

    /**
     * Every dependency is checked for null, so a missing one throws here rather than when a push
     * arrives.
     */
    public NotificationEnabler(AuthRepository authenticationRepository, Context context,
            AppStatePreferences settingsRepository, AppNotificationManager appNotificationManager) {
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(appNotificationManager, "appNotificationManager");
        this.authenticationRepository = authenticationRepository;
        this.context = context;
        this.settingsRepository = settingsRepository;
        this.appNotificationManager = appNotificationManager;
    }

    /**
     * Only ever sets the flag to true; nothing in this class sets it back to false.
     */
    public final void enable() {
        this.settingsRepository.setRefreshHomeScreen(true);
    }

    /**
     * Every handler below differs only in the action string it passes; the shown notification and
     * the extras are built the same way for all of them.
     */
    public final void handleAssociatePush(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_ASSOCIATE_EVENT");
    }

    public final void handleNewTrip(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_NEW_TRIP_EVENT");
    }

    public final void handleTripCancellation(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_CANCELLED_TRIP_EVENT");
    }

    public final void handleOrderCancellation(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_CANCELLED_ORDER_EVENT");
    }

    public final void handleCustomerEta(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_CUSTOMER_ETA_EVENT");
    }

    public final void handleTaskReassignment(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_TASK_REASSIGNED_EVENT");
    }

    public final void handleChangeDriver(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_CHANGE_DRIVER_EVENT");
    }

    public final void handleTripPostPickUpCancellation(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_CANCELLED_TRIP_POST_PICKUP_EVENT");
    }

    public final void handleOrderPostPickUpCancellation(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        postTripEvent(notification, "NotificationType.NOTIFICATION_CANCELLED_ORDER_POST_PICKUP_EVENT");
    }

    /**
     * The flag is set and the notification is shown before the broadcast, so both are in place by
     * the time any receiver of the Intent runs.
     */
    private void postTripEvent(com.miroro.sparkdriver.data.model.notification.Notification notification, String action) {
        enable();
        this.appNotificationManager.showNotification(notification);
        android.content.Intent intent = new android.content.Intent(action);
        // TRIP_ID and REASON_CODE are added to every event, whatever their values, so receivers
        // always find both keys.
        intent.putExtra("TRIP_ID", notification.getTripId());
        intent.putExtra("REASON_CODE", notification.getReasonCode());
        java.util.List<String> orderIds = notification.getOrderIds();
        // Cancelled-order events carry ORDERS_IDS as a String[], and every other action carries it
        // as an ArrayList<String>. For ids a and b, a cancelled-order event holds String[]{a, b},
        // while a new-trip event holds an ArrayList [a, b]. Receivers must read it with the getter
        // that matches the action. When the order ids are null, no ORDERS_IDS extra is added.
        if (orderIds != null && action.equals("NotificationType.NOTIFICATION_CANCELLED_ORDER_EVENT")) {
            intent.putExtra("ORDERS_IDS", orderIds.toArray(new String[0]));
        } else if (orderIds != null) {
            // putStringArrayListExtra needs an ArrayList, so whatever List the notification
            // returns is copied into one.
            intent.putStringArrayListExtra("ORDERS_IDS", new java.util.ArrayList<>(orderIds));
        }
        // TASK_IDS is added only when the notification has task ids, and it is always an
        // ArrayList, whatever the action.
        if (notification.getTaskIds() != null) {
            intent.putStringArrayListExtra("TASK_IDS", new java.util.ArrayList<>(notification.getTaskIds()));
        }
        app.util.AppUtilsKt.broadcastIntent(this.context, intent);
    }
}
