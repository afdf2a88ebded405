/*
 * Success callback for a saved weekly schedule. It caches the schedule locally, has the local
 * store save availability text built from the schedule's day list, and then sends a
 * saveWeekSchedule analytics event built from the schedule.
 */
package availability;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import java.util.List;

import app.analytics.events.AvailabilityEventTracker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import anivia.tracker.core.AnalyticsEvent;

public final class WeekScheduleSaveConsumer<T> implements Consumer {
    public final AvailabilityRepository repository;
    public final List days;

    public WeekScheduleSaveConsumer(AvailabilityRepository availabilityRepository, Driver driver, List list) {
        this.repository = availabilityRepository;
        this.days = list;
    }

    @Override
    public void accept(Object obj) {
        WeeklySchedule weeklySchedule = (WeeklySchedule) obj;
        AvailabilityRepository availabilityRepository = repository;
        q.a.a.b.f.availability.AvailabilityRepository localData = availabilityRepository.localData;
        Intrinsics.checkNotNullExpressionValue(weeklySchedule, "it");
        // The schedule is written before the availability text. If saveAvailabilityText throws,
        // the new schedule stays cached alongside the previous text. The event is sent only after
        // both writes return.
        localData.saveWeeklySchedule(weeklySchedule);
        availabilityRepository.localData.saveAvailabilityText(weeklySchedule.getDayOfWeekScheduleList());

        AvailabilityEventTracker completeAvailabilityEventTracker = availabilityRepository.analytics;
        AnalyticsEvent event = completeAvailabilityEventTracker.buildEvent2("availability", "saveWeekSchedule");
        event.withCommonParams(completeAvailabilityEventTracker.scheduleToMap(weeklySchedule));
        completeAvailabilityEventTracker.sendEvent(event);
    }
}
