package app.inapp.notifications;

import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

import io.reactivex.disposables.Disposable;

/**
 * Shows the list's loading state when a history request starts, if the request asked for it.
 */
public final class LoadingShowConsumer<T> implements io.reactivex.functions.Consumer<Disposable> {
    public final NotificationsPresenter presenter;
    public final boolean showLoading;

    public LoadingShowConsumer(NotificationsPresenter presenter, boolean showLoading) {
        this.presenter = presenter;
        this.showLoading = showLoading;
    }

    @Override
    public final void accept(Disposable disposable) {
        NotificationsView view = this.presenter.view;
        if (view != null && this.showLoading) {
            view.toggle(true);
        }
    }
}
