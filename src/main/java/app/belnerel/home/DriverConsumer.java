/*
 * Passes each emitted driver to BelnerelHomePresenter.setDriver, so a driver stream can update the
 * presenter directly.
 */
package app.belnerel.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.swift.belnerel.home.BelnerelHomePresenter;

import io.reactivex.functions.Consumer;

public final class DriverConsumer<T> implements Consumer<Driver> {
    public final BelnerelHomePresenter presenter;

    public DriverConsumer(BelnerelHomePresenter belnerelHomePresenter) {
        this.presenter = belnerelHomePresenter;
    }

    @Override
    public void accept(Driver driver) {
        this.presenter.setDriver(driver);
    }
}
