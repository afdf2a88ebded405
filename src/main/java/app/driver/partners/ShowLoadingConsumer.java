/*
 * Runs when DriverPresenter.loadDriver's fetch is subscribed to; it ignores the received
 * Disposable and shows the view's progress.
 */
package app.driver.partners;

import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer {
    public final DriverPresenter presenter;

    @Override
    public void accept(Object disposable) {
        presenter.value.showProgress();
    }

    public ShowLoadingConsumer(DriverPresenter presenter) {
        this.presenter = presenter;
    }
}
