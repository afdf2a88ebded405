/*
 * RxJava mapper that turns a Driver into a slots request for its market and user id. A driver with
 * no market yields null, which RxJava's flatMap reports as a NullPointerException error.
 */
package app.obbefen;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class DriverSlotsFunction<T, R> implements io.reactivex.functions.Function {

    public final ObbeFenRepository repository;

    @Override
    public final Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "driver");
        String market = driver.getMarket();
        return market != null ? this.repository.orchestratorApi.fetchGardaViaSlots(market, driver.getDriverUserId()) : null;
    }

    public DriverSlotsFunction(ObbeFenRepository obbeFenRepository) {
        this.repository = obbeFenRepository;
    }
}
