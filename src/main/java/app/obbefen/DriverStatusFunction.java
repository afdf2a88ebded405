package app.obbefen;

import com.miroro.sparkdriver.data.model.Driver;

import t1.m.c.Intrinsics;

public final class DriverStatusFunction<T, R> implements r1.b.a0.Function {

    public final ObbeFenRepository repository;

    @Override
    public final Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.e(driver, "driver");
        String market = driver.getMarket();
        // Fetches the time range for the driver's market; a driver without a market gets null and
        // no call is made.
        return market != null ? this.repository.orchestratorApi.fetchBoosterSlotsTimeRange(market) : null;
    }

    public DriverStatusFunction(ObbeFenRepository obbeFenRepository) {
        this.repository = obbeFenRepository;
    }
}
