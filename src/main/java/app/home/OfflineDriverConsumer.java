/*
 * Consumer that keeps the Driver captured at construction and, only when the Boolean result is
 * false, passes it to the presenter's current view with the flag true.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomePresenter;

import io.reactivex.functions.Consumer;

/**
 * Shows the driver details when the driver is not yet available.
 */

public final class OfflineDriverConsumer<T> implements Consumer<Boolean> {

    public final HomePresenter presenter;
    public final Driver driver;

    public OfflineDriverConsumer(final HomePresenter presenter, final Driver driver){
        this.presenter = presenter;
        this.driver = driver;
    }

    @Override
    public void accept(Boolean driverAlreadyAvailable) {
        // A true result leaves the view alone. A null view also skips the call.
        if(!driverAlreadyAvailable){
            HomeView homeView = presenter.view;
            if (homeView != null)
                homeView.showDriverDetails(driver, true);
        }
    }
}
