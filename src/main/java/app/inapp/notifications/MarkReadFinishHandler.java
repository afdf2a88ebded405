package app.inapp.notifications;

import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

/**
 * Hides the list's loading state once marking a message read has ended.
 */
public final class MarkReadFinishHandler implements io.reactivex.functions.Action {
    public final NotificationsPresenter presenter;

    public MarkReadFinishHandler(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        NotificationsView view = this.presenter.view;
        if (view != null) {
            view.toggle(false);
        }
    }
}
