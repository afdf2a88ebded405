/*
 * Locks or restores every time slot held by the activity's presenter when a toggle changes, then
 * redraws the slot list.
 */
package app.availability.dayslot;

import android.widget.CompoundButton;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability;
import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdateActivity;

public final class AllDaysToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AvailabilityDayUpdateActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        for (AvailabilityTime availabilityTime : this.activity.getPresenter().slots) {
            availabilityTime.setCheckBoxEnabled(!isChecked);
            // When checked, each slot is forced to NOT_AVAILABLE and its checkbox is disabled.
            // When unchecked, the checkbox is re-enabled and getLastStatus() is restored, so the
            // slot's earlier choice survives the round trip.
            availabilityTime.setStatus(isChecked ? DayOfWeekAvailability.NOT_AVAILABLE : availabilityTime.getLastStatus());
        }
        // The adapter is not told which rows changed, so the whole list is refreshed once after
        // the loop.
        this.activity.availabilityTimeListAdapter.notifyDataSetChanged();
    }

    public AllDaysToggleListener(AvailabilityDayUpdateActivity availabilityDayUpdateActivity) {
        this.activity = availabilityDayUpdateActivity;
    }
}
