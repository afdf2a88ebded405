/*
 * Stateless shared mapper that formats a weekly schedule's per-day list into the availability text
 * used when no cached value for today exists.
 */
package app.home;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import app.support.ScheduleFormatter;
import io.reactivex.functions.Function;

public final class ScheduleMapper implements Function<WeeklySchedule, String> {
    public static final ScheduleMapper INSTANCE = new ScheduleMapper();

    @Override
    public String apply(@NonNull WeeklySchedule it) {
        return ScheduleFormatter.formatAvailability(it.getDayOfWeekScheduleList());
    }
}
