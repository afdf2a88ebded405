/*
 * RxJava mapper used by fetchTimeRangeSlots that turns a Driver into a time-range request for its
 * market. A driver with no market yields null, which flatMap reports as an error.
 */
package app.obbefen;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class DriverStatusFunction<T, R> implements io.reactivex.functions.Function {

    public final ObbeFenRepository repository;

    @Override
    public final Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "driver");
        String market = driver.getMarket();
        return market != null ? this.repository.orchestratorApi.fetchBoosterSlotsTimeRange(market) : null;
    }

    public DriverStatusFunction(ObbeFenRepository obbeFenRepository) {
        this.repository = obbeFenRepository;
    }
}
