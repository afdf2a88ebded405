/*
 * Success path of a market-name lookup on the trips screen. It receives the market name as a
 * String and shows it in the market message for the current driver.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class HomeTripsTokenConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;

    public HomeTripsTokenConsumer(HomeTripsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // The cast expects a String; any other type fails with a ClassCastException.
        String marketName = (String) obj;
        HomeTripsPresenter homeTripsPresenter = this.presenter;
        HomeTripsView homeTripsView = homeTripsPresenter.view;
        if (homeTripsView != null) {
            // As in HomeTripsErrorConsumer, with a view present an unset driver throws an
            // uninitialized-property exception.
            Driver driver = homeTripsPresenter.driver;
            if (driver != null) {
                homeTripsView.showMarketMessage(marketName, driver);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
        }
    }
}
