/*
 * Ignores the throwable and returns whatever driverUseCase.getDriver() gives, letting a failed
 * stream fall back to a driver.
 */
package app.belnerel.home;

import io.reactivex.functions.Function;

public final class ErrorFallbackFunction<T, R> implements Function<Throwable, Object> {
    public final HomeUseCases useCases;

    public ErrorFallbackFunction(HomeUseCases homeUseCases) {
        this.useCases = homeUseCases;
    }

    @Override
    public Object apply(Throwable throwable) {
        return this.useCases.driverUseCase.getDriver();
    }
}
