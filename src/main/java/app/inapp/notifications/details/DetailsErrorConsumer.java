/*
 * An error consumer for the details request. The Throwable is neither logged nor inspected.
 */
package app.inapp.notifications.details;

import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsPresenter;

/**
 * Calls the details view's showError(), and does nothing while no view is attached.
 */
public final class DetailsErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final NotificationDetailsPresenter presenter;

    public DetailsErrorConsumer(NotificationDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // The presenter's view field is read on each call, so nothing happens after the screen has
        // detached.
        DetailsView view = this.presenter.view;
        if (view != null) {
            view.showError();
        }
    }
}
