/*
 * Rx success callback for a receipt update; it ignores the response and disposes
 * AppNotificationManager's shared disposables, which also disposes every other subscription held
 * there.
 */
package app.notification;

import com.miroro.sparkdriver.data.model.inapp.NotificationReceiptResponse;

public final class ReceiptSuccessConsumer<T> implements io.reactivex.functions.Consumer<NotificationReceiptResponse> {
    public final AppNotificationManager appNotificationManager;

    public ReceiptSuccessConsumer(AppNotificationManager appNotificationManager) {
        this.appNotificationManager = appNotificationManager;
    }

    @Override
    public final void accept(NotificationReceiptResponse notificationReceiptResponse) {
        this.appNotificationManager.disposables.dispose();
    }
}
