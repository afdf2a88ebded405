/*
 * Error path for a market-name lookup on the trips screen. The throwable's content is ignored, and
 * the market message is shown with a null name for the current driver.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class HomeTripsErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;

    public HomeTripsErrorConsumer(HomeTripsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        HomeTripsPresenter homeTripsPresenter = this.presenter;
        HomeTripsView homeTripsView = homeTripsPresenter.view;
        if (homeTripsView != null) {
            // The driver is checked only when a view exists; with a view, an unset driver throws
            // an uninitialized-property exception.
            Driver driver = homeTripsPresenter.driver;
            if (driver != null) {
                homeTripsView.showMarketMessage(null, driver);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
        }
    }
}
