package app.logout;

import java.util.Objects;

import com.miroro.sparkdriver.data.model.Driver;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;

/**
 * Belnerel drivers pass straight through without a network call. Other drivers pass only after
 * their delivery area is fetched, and a failed fetch fails the Single instead of emitting the
 * driver.
 */
public final class DriverAvailabilityChecker<T, R> implements Function<Driver, SingleSource<? extends Driver>> {
    public final LogoutUseCase useCase;

    public DriverAvailabilityChecker(LogoutUseCase logoutUseCase) {
        this.useCase = logoutUseCase;
    }

    @Override
    public SingleSource<? extends Driver> apply(Driver driver) {

        Intrinsics.checkNotNullParameter(driver, "it");
        LogoutUseCase logoutUseCase = this.useCase;
        Objects.requireNonNull(logoutUseCase);
        if (driver.isBelnerel()) {
            SingleJust<Driver> just = new SingleJust<>(driver);
            Intrinsics.checkNotNullExpressionValue(just, "Single.just(this)");
            return just;
        }
        Single mapped = logoutUseCase.availabilityRepository.fetchWeekSchedule(driver.getDriverUserId(), true).map(new ScheduleDriverMapper<>(driver)) ;
        Intrinsics.checkNotNullExpressionValue(mapped, "availabilityRepository.g…          .map { driver }");
        return mapped;

    }
}
