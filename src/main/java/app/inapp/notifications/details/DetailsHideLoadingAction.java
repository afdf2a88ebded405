package app.inapp.notifications.details;

import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsPresenter;

/**
 * Calls the details view's hideLoading(), and does nothing while no view is attached.
 */
public final class DetailsHideLoadingAction implements io.reactivex.functions.Action {
    public final NotificationDetailsPresenter presenter;

    public DetailsHideLoadingAction(NotificationDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        DetailsView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
