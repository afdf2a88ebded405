/*
 * After a week schedule is saved, this stores a formatted availability summary in preferences and
 * raises a flag asking for the user's availability to be refreshed. It then sends a
 * saveWeekSchedule analytics event that carries the schedule's fields. The preferences and the
 * tracker both come from ScheduleDependencies.
 */
package app.availability.dayslot;

import android.content.SharedPreferences;

import app.analytics.events.AvailabilityEventTracker;
import app.prefs.BasePreferences;
import app.support.ScheduleFormatter;

import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import io.reactivex.functions.Consumer;

public final class SaveScheduleSuccessHandler<T> implements Consumer {
    public final ScheduleDependencies dependencies;

    @Override
    public void accept(Object o) {
        WeeklySchedule weeklySchedule = (WeeklySchedule) o;
        BasePreferences preferences = this.dependencies.settingsRepository;
        String availabilityText = ScheduleFormatter.formatAvailability(weeklySchedule.getDayOfWeekScheduleList());
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        // ScheduleFormatter builds the summary from the schedule's per-day list, and it replaces
        // any earlier AVAILABILITY_TEXT.
        editor.putString("AVAILABILITY_TEXT", availabilityText);
        editor.apply();
        // A second editor is opened, and each write is applied separately and asynchronously by
        // apply().
        SharedPreferences.Editor refreshEditor = this.dependencies.settingsRepository.sharedPreferences.edit();
        refreshEditor.putBoolean("REFRESH_USER_AVAILABILITY", true);
        refreshEditor.apply();
        AvailabilityEventTracker availabilityEventTracker = this.dependencies.analyticsManager;
        anivia.tracker.core.AnalyticsEvent event = availabilityEventTracker.buildEvent2("availability", "saveWeekSchedule");
        // scheduleToMap turns the schedule into parameters, which are attached to the event before
        // it is sent.
        event.withCommonParams(availabilityEventTracker.scheduleToMap(weeklySchedule));
        availabilityEventTracker.sendEvent(event);
    }

    public SaveScheduleSuccessHandler(ScheduleDependencies scheduleDependencies) {
        this.dependencies = scheduleDependencies;
    }
}
