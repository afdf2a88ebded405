/*
 * Success callback for a driver stream that records a successful driver refresh in analytics; the
 * emitted Driver is cast but otherwise ignored.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;

public final class DriverSyncConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeRepositories driverPresenter;

    @Override 
    public void accept(Object obj) {
        Driver driver = (Driver) obj;
        this.driverPresenter.homeActivityAnalyticsManager.trackDriverRefresh(true);
    }

    public DriverSyncConsumer(HomeRepositories driverPresenter) {
        this.driverPresenter = driverPresenter;
    }
}
