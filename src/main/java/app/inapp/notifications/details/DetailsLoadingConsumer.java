/*
 * A subscribe-time consumer for the details request. It ignores the Disposable and only switches
 * on the loading state.
 */
package app.inapp.notifications.details;

import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsPresenter;

/**
 * Calls the details view's showLoading(), and does nothing while no view is attached.
 */
public final class DetailsLoadingConsumer<T> implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final NotificationDetailsPresenter presenter;

    public DetailsLoadingConsumer(NotificationDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable disposable) {
        // DetailsHideLoadingAction is the counterpart that calls hideLoading through the same null
        // check.
        DetailsView view = this.presenter.view;
        if (view != null) {
            view.showLoading();
        }
    }
}
