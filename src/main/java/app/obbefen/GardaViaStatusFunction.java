/*
 * RxJava mapper used by postDriverStatus that turns a Driver into a create-schedule request for
 * that driver's user id. The request body pairs the fixed status with a till Date built from
 * timeMillis. Every apply call builds a new DriverGardaViaStatus from the same stored values.
 */
package app.obbefen;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.sparkdriver.data.model.availability.realtime.DriverGardaViaStatus;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class GardaViaStatusFunction<T, R> implements io.reactivex.functions.Function {

    public final ObbeFenRepository repository;
    public final GardaViaDriverStatus status;
    /**
     * Read as epoch milliseconds by new Date; for an OFFLINE post with timeUntil 0 the till is new
     * Date(0).
     */
    public final long timeMillis;

    @Override
    public final Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "driver");
        return this.repository.orchestratorApi.createGardaViaSchedule(driver.getDriverUserId(), new DriverGardaViaStatus(this.status, new Date(this.timeMillis)));
    }

    public GardaViaStatusFunction(ObbeFenRepository obbeFenRepository, GardaViaDriverStatus gardaViaDriverStatus, long timeMillis) {
        this.repository = obbeFenRepository;
        this.status = gardaViaDriverStatus;
        this.timeMillis = timeMillis;
    }

}
