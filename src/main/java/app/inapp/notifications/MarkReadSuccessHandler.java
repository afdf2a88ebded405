/*
 * A success consumer for the read receipt. With a view attached, it marks the row at the stored
 * position as read and then opens the stored message. The response body is not read.
 */
package app.inapp.notifications;

import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.data.model.inapp.NotificationReceiptResponse;
import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

/**
 * Once the server has the message as read, shows its row as read and opens it.
 */
public final class MarkReadSuccessHandler<T> implements io.reactivex.functions.Consumer<NotificationReceiptResponse> {
    public final NotificationsPresenter presenter;
    public final Message message;
    /**
     * This is the row index given at construction, passed as-is to markItemRead.
     */
    public final int position;

    public MarkReadSuccessHandler(NotificationsPresenter presenter, Message message, int position) {
        this.presenter = presenter;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void accept(NotificationReceiptResponse response) {
        NotificationsView view = this.presenter.view;
        if (view != null) {
            // The row is marked read before the message is opened.
            view.markItemRead(this.position);
            view.openMessage(this.message);
        }
    }
}
