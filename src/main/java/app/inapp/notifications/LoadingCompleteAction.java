/*
 * An RxJava Action that runs when a notification history request ends. It undoes the loading state
 * only if that request asked for it, and stops the pull-to-refresh indicator whenever a view is
 * attached.
 */
package app.inapp.notifications;

import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

/**
 * Ends a history request: hides the loading state it showed and the pull-to-refresh spinner.
 */
public final class LoadingCompleteAction implements io.reactivex.functions.Action {
    public final NotificationsPresenter presenter;
    public final boolean showLoading;

    public LoadingCompleteAction(NotificationsPresenter presenter, boolean showLoading) {
        this.presenter = presenter;
        this.showLoading = showLoading;
    }

    @Override
    public final void run() {
        NotificationsView view = this.presenter.view;
        if (view != null) {
            if (this.showLoading) {
                // This mirrors LoadingShowConsumer, which calls toggle(true) only when its
                // showLoading is true.
                view.toggle(false);
            }
            view.hideRefreshing();
        }
    }
}
