/*
 * Handles changes to the start picker of the custom-time screen. Using the presenter's schedule
 * range, it first sets the end picker directly, then reads the end picker back and posts
 * EndPickerAdjuster runnables that keep the end after the start. EndTimeChangeListener mirrors
 * this for the other picker, so a change on one picker can fire the other's listener.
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
 * Runs when the start picker changes. It stores the new start time on the presenter, moves the end
 * picker against the presenter's allowed range, then posts edits to the end picker.
 */
public final class StartTimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final AvailabilityCustomTimeActivity activity;

    public StartTimeChangeListener(AvailabilityCustomTimeActivity availabilityCustomTimeActivity) {
        this.activity = availabilityCustomTimeActivity;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(timePicker, "<anonymous parameter 0>");
        // The start time is stored before any picker is moved, so the presenter holds the raw
        // pick.
        this.activity.getPresenter().currentStartTime = new LocalTime(hourOfDay, minute);
        LocalTime rangeStart = this.activity.getPresenter().getScheduleTimeRange().getStartTime();
        LocalTime rangeEnd = this.activity.getPresenter().getScheduleTimeRange().getEndTime();
        // Example with a range of 08:00 to 20:00: start hour 20 sets the end hour to 19, start
        // hour 19 sets the end minute to 0, and start hour 8 sets the end hour to 9.
        if (AppUtilsKt.isGreaterThan(hourOfDay, rangeEnd.getHourOfDay() - 1)) {
            ((TimePickerView) this.activity._$_findCachedViewById(R.id.endTimePicker)).setCurrentHour(rangeEnd.getHourOfDay() - 1);
        } else if (AppUtilsKt.isEqual(hourOfDay, rangeEnd.getHourOfDay() - 1)) {
            ((TimePickerView) this.activity._$_findCachedViewById(R.id.endTimePicker)).setCurrentMinute(0);
        } else if (AppUtilsKt.isLessThan(hourOfDay, rangeStart.getHourOfDay() + 1)) {
            ((TimePickerView) this.activity._$_findCachedViewById(R.id.endTimePicker)).setCurrentHour(rangeStart.getHourOfDay() + 1);
        }
        // Keep the end picker later than the selected hour
        AvailabilityCustomTimeActivity availabilityCustomTimeActivity = this.activity;
        // Picker id reused for the read-backs and posts below, which see any hour set just above.
        int endTimePicker = R.id.endTimePicker;
        // The edits are posted, so they run after this callback returns. Example: end 10:40 and
        // start changed to 10:15 post minute 15 and then hour 11, which gives 11:15. End 11:40 and
        // start changed to 10:15 post only minute 15.
        if (AppUtilsKt.isLessThan(((TimePickerView) availabilityCustomTimeActivity._$_findCachedViewById(endTimePicker)).getCurrentHour(), hourOfDay)) {
            ((TimePickerView) this.activity._$_findCachedViewById(endTimePicker)).post(new EndPickerAdjuster(0, hourOfDay, this));
        } else if (AppUtilsKt.isEqual(((TimePickerView) availabilityCustomTimeActivity._$_findCachedViewById(endTimePicker)).getCurrentHour(), hourOfDay)) {
            ((TimePickerView) this.activity._$_findCachedViewById(endTimePicker)).post(new EndPickerAdjuster(1, minute, this));
            ((TimePickerView) this.activity._$_findCachedViewById(endTimePicker)).post(new EndPickerAdjuster(2, hourOfDay, this));
        } else if (AppUtilsKt.isEqual(((TimePickerView) availabilityCustomTimeActivity._$_findCachedViewById(endTimePicker)).getCurrentHour() - hourOfDay, 1)) {
            ((TimePickerView) this.activity._$_findCachedViewById(endTimePicker)).post(new EndPickerAdjuster(3, minute, this));
        }
    }
}
