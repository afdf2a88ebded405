/*
 * RxJava mapper that turns a Driver into the orchestratorApi schedule request for that driver's
 * user id; fetchDriverStatus uses it in flatMap.
 */
package app.obbefen;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class DriverIdStatusFunction<T, R> implements io.reactivex.functions.Function {
    public final ObbeFenRepository repository;

    @Override
    public final Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "driver");
        return this.repository.orchestratorApi.fetchGardaViaSchedule(driver.getDriverUserId());
    }

    public DriverIdStatusFunction(ObbeFenRepository obbeFenRepository) {
        this.repository = obbeFenRepository;
    }
}
