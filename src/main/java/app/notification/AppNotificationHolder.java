/*
 * Handles a diagnostics push by passing the notification to AppNotificationManager for display,
 * then broadcasting a diagnostics intent through app.util.AppUtilsKt.broadcastIntent so other
 * components can react.
 */
package app.notification;

import android.content.Context;

public final class AppNotificationHolder {
    public final AppNotificationManager appNotificationManager;
    public final Context context;

    public AppNotificationHolder(Context context, AppNotificationManager appNotificationManager2) {
        this.context = context;
        this.appNotificationManager = appNotificationManager2;
    }

    /**
     * Display runs before the broadcast, so if showNotification throws, the broadcast is skipped.
     */
    public final void handleDiagnosticsNotification(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        this.appNotificationManager.showNotification(notification);
        app.util.AppUtilsKt.broadcastIntent(this.context, new android.content.Intent("NotificationType.PUSH_NOTIFICATION_DIAGNOSTICS"));
    }
}
