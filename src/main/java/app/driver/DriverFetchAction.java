/*
 * RxJava Action whose run() clears DriverPreferences; LogoutUseCase wraps it in
 * CompletableFromAction as its driver-clearing step.
 */
package app.driver;

import io.reactivex.functions.Action;

public final class DriverFetchAction implements Action {
    public final DriverUseCase useCase;

    public DriverFetchAction(DriverUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public final void run() {
        // Removes the stored driver
        this.useCase.driverRepository.clear();
    }
}
