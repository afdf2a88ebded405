package app.driver.partners;

import com.miroro.sparkdriver.data.model.Driver;

import app.location2.DriverLocationListener;

import io.reactivex.functions.Consumer;

/**
 * Casts the emitted item to Driver and hands it to the view through openHome. A non-Driver item
 * fails the cast.
 */
public final class DriverLoadedConsumer<T> implements Consumer {
    public final DriverPresenter presenter;

    @Override
    public void accept(Object o) {
        Driver driver = (Driver) o;
        presenter.value.openHome(driver);
    }

    public DriverLoadedConsumer(DriverPresenter presenter) {
        this.presenter = presenter;
    }
}
