/*
 * RxJava Action that switches the home view's loading state off when run; it does nothing if the
 * presenter has no view.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

public final class HomeLoadingEndAction implements io.reactivex.functions.Action {
    public final HomePresenter presenter;

    public HomeLoadingEndAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        HomeView homeView = this.presenter.view;
        if (homeView != null) {
            homeView.setLoadingState(false);
        }
    }
}
