/*
 * A subscribe-time consumer for the mark-read request. It ignores the Disposable and switches the
 * list's loading state on.
 */
package app.inapp.notifications;

import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

import io.reactivex.disposables.Disposable;

/**
 * Shows the list's loading state while a message is marked read.
 */
public final class MarkReadSubscribeHandler<T> implements io.reactivex.functions.Consumer<Disposable> {
    public final NotificationsPresenter presenter;

    public MarkReadSubscribeHandler(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        NotificationsView view = this.presenter.view;
        if (view != null) {
            // There is no showLoading flag here, unlike LoadingShowConsumer. MarkReadFinishHandler
            // turns the state off again with toggle(false).
            view.toggle(true);
        }
    }
}
