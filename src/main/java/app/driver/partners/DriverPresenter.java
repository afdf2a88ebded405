/*
 * Loads the driver through the interactor's use case and drives the view held in value: progress
 * shows on subscribe, openHome gets a loaded Driver, and restartHome handles any error.
 */
package app.driver.partners;

import app.util2.DisposableHolder;

public final class DriverPresenter extends DisposableHolder<DriverView> {
    public final DriverInteractor interactor;

    public DriverPresenter(DriverInteractor interactor) {
        super();
        this.interactor = interactor;
    }

    public final void loadDriver() {
        // doAfterTerminate runs after the subscriber's callback, so the view sees openHome or
        // restartHome before hideProgress.
        addDisposable(
            interactor.driverUseCase
                .cleanCacheAndFetchDriver()
                .doOnSubscribe(new ShowLoadingConsumer<>(this))
                .doAfterTerminate(new HideLoadingAction(this))
                .subscribe(new DriverLoadedConsumer<>(this), new DriverErrorConsumer<>(this))
        );
    }
}
