/*
 * Stateless RxJava function that unwraps a WeeklySchedule into its list of day schedules.
 * DriverUseCase.isBatchingEligible maps through the shared INSTANCE before
 * DriverAvailabilityMapper indexes that list by weekday.
 */
package app.driver;

import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class WeeklyScheduleListMapper<T, R> implements Function<WeeklySchedule, List<DayOfWeekSchedule>> {
    public static final
    WeeklyScheduleListMapper INSTANCE = new WeeklyScheduleListMapper();

    public WeeklyScheduleListMapper() {
    }

    @Override
    public List<DayOfWeekSchedule> apply(WeeklySchedule weeklySchedule) {
        Intrinsics.checkNotNullParameter(weeklySchedule, "it");
        return weeklySchedule.getDayOfWeekScheduleList();
    }
}
