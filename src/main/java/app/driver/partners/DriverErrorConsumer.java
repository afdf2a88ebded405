package app.driver.partners;

import io.reactivex.functions.Consumer;

/**
 * On any error the view is asked to restart home; the throwable is ignored.
 */
public final class DriverErrorConsumer<T> implements Consumer {
    public final DriverPresenter presenter;

    @Override
    public void accept(Object throwable) {
        presenter.value.restartHome();
    }

    public DriverErrorConsumer(DriverPresenter presenter) {
        this.presenter = presenter;
    }
}
