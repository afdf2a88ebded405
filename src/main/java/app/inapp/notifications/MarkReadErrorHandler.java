/*
 * An error consumer for marking a notification read. It logs the failure under the presenter's tag
 * and then, if a view is attached, opens the message anyway.
 */
package app.inapp.notifications;

import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

/**
 * A failed read receipt is logged; the message still opens, and stays unread in the list.
 */
public final class MarkReadErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final NotificationsPresenter presenter;
    public final Message message;

    public MarkReadErrorHandler(NotificationsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, "Error on marking the notification read");
        // With no view attached, the log is the only effect.
        NotificationsView view = this.presenter.view;
        if (view != null) {
            // Unlike MarkReadSuccessHandler, markItemRead is not called here.
            view.openMessage(this.message);
        }
    }
}
