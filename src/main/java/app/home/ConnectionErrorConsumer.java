/*
 * Error handler for a presenter's stream: any error, whatever its type, is shown to the user as an
 * expired session, but only when a view is attached.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

import io.reactivex.functions.Consumer;

public final class ConnectionErrorConsumer<T> implements Consumer<Throwable> {
    public final HomePresenter presenter;

    public ConnectionErrorConsumer(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public void accept(Throwable error) {
        HomeView homeView = this.presenter.view;
        if (homeView != null) {
            homeView.showSessionExpired();
        }
    }
}
