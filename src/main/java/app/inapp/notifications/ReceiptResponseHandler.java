/*
 * A success consumer for a read-receipt update. It ignores the response and writes an info log
 * naming the status, tagged with the dependencies holder's tag.
 */
package app.inapp.notifications;

import com.miroro.sparkdriver.data.model.inapp.NotificationReceiptResponse;
import com.miroro.sparkdriver.data.model.inapp.ReceiptStatus;

/**
 * Logs the receipt status that a notification was marked with.
 */
public final class ReceiptResponseHandler<T> implements io.reactivex.functions.Consumer<NotificationReceiptResponse> {
    public final NotificationsDependencies interactor;
    public final ReceiptStatus status;

    public ReceiptResponseHandler(NotificationsDependencies interactor, ReceiptStatus status) {
        this.interactor = interactor;
        this.status = status;
    }

    @Override
    public final void accept(NotificationReceiptResponse response) {
        // The status is appended through its toString after the fixed text.
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this.interactor), "Notification marked " + this.status);
    }
}
