/*
 * Shows assignment-expiration notifications through AppNotificationManager, with no broadcast and
 * no settings change.
 */
package app.notification.source;

import app.notification.AppNotificationManager;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSource {
    public final AppNotificationManager appNotificationManager;

    public NotificationSource(AppNotificationManager appNotificationManager) {
        Intrinsics.checkNotNullParameter(appNotificationManager, "appNotificationManager");
        this.appNotificationManager = appNotificationManager;
    }

    /**
     * Passes the notification straight through; nothing is read from it here.
     */
    public final void handleAssignmentExpiration(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        this.appNotificationManager.showNotification(notification);
    }
}
