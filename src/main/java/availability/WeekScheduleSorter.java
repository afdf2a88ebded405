package availability;

import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import r1.b.a0.Function;

import t1.m.c.Intrinsics;

/**
 * Replaces the schedule's day list with the result of t1.i.e.w. It changes the given schedule in
 * place and returns that same object.
 */
public final class WeekScheduleSorter<T, R> implements Function {
    public static final WeekScheduleSorter INSTANCE = new WeekScheduleSorter<>();

    @Override
    public Object apply(Object obj) {
        WeeklySchedule weeklySchedule = (WeeklySchedule) obj;
        Intrinsics.e(weeklySchedule, "it");
        weeklySchedule.setDayOfWeekScheduleList(t1.i.e.w(weeklySchedule.getDayOfWeekScheduleList()));
        return weeklySchedule;
    }
}
