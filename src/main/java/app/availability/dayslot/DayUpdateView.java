/*
 * Contract that the day-update presenter and its consumers call to drive the screen. Loading state
 * arrives through the inherited BooleanCallback, slots and time ranges are shown, and save
 * outcomes are reported. The two Subject methods expose clicks and selections as streams, which
 * TimeSlotClickConsumer and TimeSlotSelectedConsumer answer with showTimeRange and
 * showSelectedTimeSlot.
 */
package app.availability.dayslot;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

public interface DayUpdateView extends BooleanCallback {
    void addTimeSlot(AvailabilityTime availabilityTime);

    void setDayState(int titleResId, boolean notAvailable, boolean applyToAll, ScheduleTimeRange scheduleTimeRange);

    /**
     * Receives the start and end of the overlapping slot as strings.
     */
    void showErrorDialog(String overlappedStartTime, String overlappedEndTime);

    void showSaveError();

    void showSavedSchedule(WeeklySchedule weeklySchedule);

    void showSelectedTimeSlot(AvailabilityTime availabilityTime, ScheduleTimeRange scheduleTimeRange);

    void showTimeRange(AvailabilityTime availabilityTime, ScheduleTimeRange scheduleTimeRange);

    void updateTimeSlot(int index, AvailabilityTime availabilityTime);

    io.reactivex.subjects.Subject<AvailabilityTime> timeSlotClicks();

    io.reactivex.subjects.Subject<AvailabilityTime> timeSlotSelections();
}
