/*
 * Copies a switch's checked state into the presenter's applyToAllDays flag, the same setting
 * DayUpdateView.setDayState receives.
 */
package app.availability.dayslot;

import android.widget.CompoundButton;

import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdateActivity;

public final class ScheduleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AvailabilityDayUpdateActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the flag is set; nothing is redrawn or saved here, so the value matters when the
        // presenter next reads it.
        this.activity.getPresenter().applyToAllDays = isChecked;
    }

    public ScheduleSwitchListener(AvailabilityDayUpdateActivity availabilityDayUpdateActivity) {
        this.activity = availabilityDayUpdateActivity;
    }
}
