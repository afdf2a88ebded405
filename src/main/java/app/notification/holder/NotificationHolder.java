/*
 * Shows survey-rating notifications through AppNotificationManager, with no broadcast and no
 * settings change.
 */
package app.notification.holder;

import app.notification.AppNotificationManager;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationHolder {
    public final AppNotificationManager appNotificationManager;

    public NotificationHolder(AppNotificationManager appNotificationManager) {
        Intrinsics.checkNotNullParameter(appNotificationManager, "appNotificationManager");
        this.appNotificationManager = appNotificationManager;
    }

    /**
     * Passes the notification straight through; nothing is read from it here.
     */
    public final void handleSurveyRating(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        this.appNotificationManager.showNotification(notification);
    }
}
