/*
 * Consumer for the Boolean result of an availability check; it reads the presenter's view on every
 * call rather than capturing it, so a result that arrives while the view is null is dropped.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

import io.reactivex.functions.Consumer;

/**
 * Shows the driver as available when the availability check returns true.
 */

public final class HomeAvailabilityConsumer<T> implements Consumer<Boolean> {
    public final HomePresenter presenter;

    public HomeAvailabilityConsumer(final HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean isAvailable) {
        // A false result leaves the view unchanged.
        if(isAvailable) {
            HomeView homeView = presenter.view;
            if (homeView != null)
                homeView.showDriverAvailable();
        }
    }
}
