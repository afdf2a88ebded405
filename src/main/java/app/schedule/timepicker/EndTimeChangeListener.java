/*
 * Handles changes to the end picker of the custom-time screen. Using the presenter's schedule
 * range, it first sets the start picker directly, then reads the start picker back and posts
 * StartPickerAdjuster runnables that keep the start before the end. StartTimeChangeListener
 * mirrors this for the other picker, so a change on one picker can fire the other's listener.
 */
package app.schedule.timepicker;

import android.widget.TimePicker;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.availability.custom_time.AvailabilityCustomTimeActivity;
import com.miroro.sparkdriver.ui.view.TimePickerView;

import org.joda.time.LocalTime;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counterpart of StartTimeChangeListener for the end picker. It stores the new end time on the
 * presenter, moves the start picker against the allowed range, then posts edits to the start picker.
 */
public final class EndTimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final AvailabilityCustomTimeActivity activity;

    public EndTimeChangeListener(AvailabilityCustomTimeActivity availabilityCustomTimeActivity) {
        this.activity = availabilityCustomTimeActivity;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(timePicker, "<anonymous parameter 0>");
        // The end time is stored before any picker is moved, so the presenter holds the raw pick.
        this.activity.getPresenter().currentEndTime = new LocalTime(hourOfDay, minute);
        LocalTime rangeStart = this.activity.getPresenter().getScheduleTimeRange().getStartTime();
        LocalTime rangeEnd = this.activity.getPresenter().getScheduleTimeRange().getEndTime();
        // Example with a range of 08:00 to 20:00: end hour 21 sets the start hour to 19, end hour
        // 7 sets it to 8, and end hour 20 sets the start minute to 0.
        if (AppUtilsKt.isGreaterThan(hourOfDay, rangeEnd.getHourOfDay())) {
            ((TimePickerView) this.activity._$_findCachedViewById(R.id.startTimePicker)).setCurrentHour(rangeEnd.getHourOfDay() - 1);
        } else if (AppUtilsKt.isLessThan(hourOfDay, rangeStart.getHourOfDay())) {
            ((TimePickerView) this.activity._$_findCachedViewById(R.id.startTimePicker)).setCurrentHour(rangeStart.getHourOfDay());
        } else if (AppUtilsKt.isEqual(hourOfDay, rangeEnd.getHourOfDay())) {
            ((TimePickerView) this.activity._$_findCachedViewById(R.id.startTimePicker)).setCurrentMinute(0);
        }
        // Keep the start picker earlier than the selected hour
        AvailabilityCustomTimeActivity availabilityCustomTimeActivity = this.activity;
        // Picker id reused for the read-backs and posts below, which see any hour set just above.
        int startTimePicker = R.id.startTimePicker;
        // post queues each runnable on the view's message queue, so it runs after this callback
        // returns. Example: start 14:30 and end changed to 14:45 post minute 45 and then hour 13,
        // which gives 13:45. Start 14:30 and end changed to 15:10 post only minute 10.
        if (AppUtilsKt.isGreaterThan(((TimePickerView) availabilityCustomTimeActivity._$_findCachedViewById(startTimePicker)).getCurrentHour(), hourOfDay)) {
            ((TimePickerView) this.activity._$_findCachedViewById(startTimePicker)).post(new StartPickerAdjuster(0, hourOfDay, this));
        } else if (AppUtilsKt.isEqual(((TimePickerView) availabilityCustomTimeActivity._$_findCachedViewById(startTimePicker)).getCurrentHour(), hourOfDay)) {
            ((TimePickerView) this.activity._$_findCachedViewById(startTimePicker)).post(new StartPickerAdjuster(1, minute, this));
            ((TimePickerView) this.activity._$_findCachedViewById(startTimePicker)).post(new StartPickerAdjuster(2, hourOfDay, this));
        } else if (AppUtilsKt.isEqual(hourOfDay - ((TimePickerView) availabilityCustomTimeActivity._$_findCachedViewById(startTimePicker)).getCurrentHour(), 1)) {
            ((TimePickerView) this.activity._$_findCachedViewById(startTimePicker)).post(new StartPickerAdjuster(3, minute, this));
        }
    }
}
