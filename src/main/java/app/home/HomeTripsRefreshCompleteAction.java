/*
 * RxJava Action that sets the trips presenter's refreshing state to false each time it runs.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class HomeTripsRefreshCompleteAction implements io.reactivex.functions.Action {
    public final HomeTripsPresenter presenter;

    public HomeTripsRefreshCompleteAction(HomeTripsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.setRefreshing(false);
    }
}
