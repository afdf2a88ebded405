/*
 * Rx function that turns a driver into a Single built from the availability repository. With the
 * driver's market as the key, it chains a delivery-area fetch with validating, request-mapping,
 * sending and sorting steps, then attaches success and error callbacks. Every step gets the same
 * repository, driver and day-schedule list. A driver with no market instead yields a Single that
 * fails with DriverMissingExpectedValue.
 */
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

import io.reactivex.internal.functions.Functions;

public final class DriverScheduleLoader<T, R>
implements io.reactivex.functions.Function {
    public final AvailabilityUseCases $useCases;
    public final List $dayOfWeekScheduleList;

    public DriverScheduleLoader(AvailabilityUseCases availabilityUseCases, List dayOfWeekScheduleList) {
        this.$useCases = availabilityUseCases;
        this.$dayOfWeekScheduleList = dayOfWeekScheduleList;
    }

    @Override
    public Object apply(Object o) {
        Driver driver = (Driver) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "it");
        AvailabilityRepository repository = this.$useCases.availabilityRepository;
        List dayOfWeekScheduleList = this.$dayOfWeekScheduleList;
        Objects.requireNonNull(repository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dayOfWeekScheduleList, "dayOfWeekScheduleList");
        // The variable holds the market, which keys the delivery-area fetch; a null market takes
        // the error branch below.
        String driverId = driver.getMarket();
        io.reactivex.Single schedule;
        if (driverId != null) {
            // doOnSuccess and doOnError only observe the result, so an error still reaches the
            // subscriber after its callback runs.
            schedule = repository.fetchDeliveryArea(driverId, false)
                    .flatMap(new DeliveryAreaValidator<>(repository, driver, dayOfWeekScheduleList))
                    .map(new ScheduleUpdateRequestMapper<>(repository, driver, dayOfWeekScheduleList))
                    .flatMap(new ScheduleUpdateSender<>(repository, driver, dayOfWeekScheduleList))
                    .map(WeekScheduleSortMapper.INSTANCE)
                    .doOnSuccess(new WeekScheduleSaveConsumer<>(repository, driver, dayOfWeekScheduleList))
                    .doOnError(new WeekScheduleSaveErrorHandler<>(repository, driver, dayOfWeekScheduleList));
        } else {
            // The exception is built eagerly and returned through a callable that always yields
            // it, so every subscription receives this same instance.
            DriverMissingExpectedValue missingValue = new DriverMissingExpectedValue();
            java.util.concurrent.Callable errorSupplier = Functions.justCallable(missingValue);
            schedule = new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(schedule, "Single.error(DriverMissingExpectedValue())");
        }
        return schedule;
    }
}
