/*
 * Maps a fetched WeeklySchedule back to the driver given at construction and ignores the
 * schedule's contents. DriverAvailabilityChecker uses it so that the Single emits the driver only
 * once the schedule fetch succeeds.
 */
package app.logout;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDriverMapper<T, R> implements Function<WeeklySchedule, Driver> {
    public final
    Driver driver;

    public ScheduleDriverMapper(Driver driver) {
        this.driver = driver;
    }

    @Override
    public Driver apply(WeeklySchedule weeklySchedule) {
        Intrinsics.checkNotNullParameter(weeklySchedule, "it");
        return this.driver;
    }
}
