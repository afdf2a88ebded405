/*
 * Rx error callback for a receipt update; it ignores the throwable and disposes
 * AppNotificationManager's whole shared container.
 */
package app.notification;

public final class ReceiptErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final AppNotificationManager appNotificationManager;

    public ReceiptErrorConsumer(AppNotificationManager appNotificationManager) {
        this.appNotificationManager = appNotificationManager;
    }

    @Override
    public final void accept(Throwable throwable) {
        this.appNotificationManager.disposables.dispose();
    }
}
