/*
 * A success consumer for the details request that passes the fetched Message on to the view.
 */
package app.inapp.notifications.details;

import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsPresenter;

/**
 * Calls the details view's showMessage(message), and does nothing while no view is attached.
 */
public final class DetailsMessageConsumer<T> implements io.reactivex.functions.Consumer<Message> {
    public final NotificationDetailsPresenter presenter;

    public DetailsMessageConsumer(NotificationDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Message message) {
        DetailsView view = this.presenter.view;
        if (view != null) {
            // The message is handed over unchanged, with no null check of its own.
            view.showMessage(message);
        }
    }
}
