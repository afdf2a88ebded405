package availability;

import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the schedule's day list with the result of CollectionsKt.sorted. It changes the given schedule in
 * place and returns that same object.
 */
public final class WeekScheduleSorter<T, R> implements Function {
    public static final WeekScheduleSorter INSTANCE = new WeekScheduleSorter<>();

    @Override
    public Object apply(Object obj) {
        WeeklySchedule weeklySchedule = (WeeklySchedule) obj;
        Intrinsics.checkNotNullParameter(weeklySchedule, "it");
        weeklySchedule.setDayOfWeekScheduleList(kotlin.collections.CollectionsKt.sorted(weeklySchedule.getDayOfWeekScheduleList()));
        return weeklySchedule;
    }
}
