package app.availability.fragment;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverMissingExpectedValue;

import availability.AvailabilityRepository;
import availability.DeliveryAreaValidator;
import availability.ScheduleUpdateRequestMapper;
import availability.ScheduleUpdateSender;
import availability.WeekScheduleSaveConsumer;
import availability.WeekScheduleSaveErrorHandler;
import availability.WeekScheduleSortMapper;

import java.util.List;
import java.util.Objects;

import r1.b.b0.b.a;

/**
 * Turns a driver into a schedule result by running the repository steps in a fixed order, each
 * given the same repository, driver and day list.
 */
public final class DriverScheduleLoader<T, R>
implements r1.b.a0.f {
    public final AvailabilityUseCases $useCases;
    public final List $dayOfWeekScheduleList;

    public DriverScheduleLoader(AvailabilityUseCases availabilityUseCases, List list) {
        this.$useCases = availabilityUseCases;
        this.$dayOfWeekScheduleList = list;
    }

    @Override
    public Object apply(Object o) {
        Driver driver = (Driver) o;
        t1.m.c.k.e(driver, "it");
        AvailabilityRepository repository = this.$useCases.availabilityRepository;
        List dayOfWeekScheduleList = this.$dayOfWeekScheduleList;
        Objects.requireNonNull(repository);
        t1.m.c.k.e(driver, "driver");
        t1.m.c.k.e(dayOfWeekScheduleList, "dayOfWeekScheduleList");
        String driverId = driver.getDriverId();
        r1.b.s schedule;
        // Without a driver id, no repository call is made and the result fails with
        // DriverMissingExpectedValue.
        if (driverId != null) {
            schedule = repository.getDriverSchedule(driverId, false)
                    .l(new DeliveryAreaValidator<>(repository, driver, dayOfWeekScheduleList))
                    .p(new ScheduleUpdateRequestMapper<>(repository, driver, dayOfWeekScheduleList))
                    .l(new ScheduleUpdateSender<>(repository, driver, dayOfWeekScheduleList))
                    .p(WeekScheduleSortMapper.INSTANCE)
                    .g(new WeekScheduleSaveConsumer<>(repository, driver, dayOfWeekScheduleList))
                    .i(new WeekScheduleSaveErrorHandler<>(repository, driver, dayOfWeekScheduleList));
        } else {
            DriverMissingExpectedValue missingValue = new DriverMissingExpectedValue();
            a.i errorSupplier = new a.i<>(missingValue);
            schedule = new r1.b.b0.e.f.j<>(errorSupplier);
            t1.m.c.k.d(schedule, "Single.error(DriverMissingExpectedValue())");
        }
        return schedule;
    }
}
