/*
 * An error consumer for a notification history request. It logs the failure under the presenter's
 * tag and, with a view attached, calls the view's showError.
 */
package app.inapp.notifications;

import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

/**
 * Logs a failed history request and shows the list's error.
 */
public final class NotificationsErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final NotificationsPresenter presenter;

    public NotificationsErrorConsumer(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, "Error on fetching notifications");
        NotificationsView view = this.presenter.view;
        // With no view attached, the log is the only effect.
        if (view != null) {
            view.showError();
        }
    }
}
