/*
 * Writes a checkbox toggle back to the bound AvailabilityTime: AVAILABLE when checked,
 * NOT_AVAILABLE when unchecked. It does this only when the change comes from the button being
 * pressed.
 */
package app.availability.ui;

import android.widget.CompoundButton;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TimeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AvailabilityTimeViewHolder this$0;
    public final AvailabilityTime $availabilityTime;

    public TimeCheckedListener(AvailabilityTimeViewHolder holder, AvailabilityTime availabilityTime) {
        this.this$0 = holder;
        this.$availabilityTime = availabilityTime;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullExpressionValue(compoundButton, "compoundButton");
        // Only user presses change the status, not programmatic updates
        if (compoundButton.isPressed()) {
            AvailabilityTime availabilityTime = this.$availabilityTime;
            Objects.requireNonNull(this.this$0);
            // The model is changed in place, so the adapter's item and every other reference to
            // the same AvailabilityTime see the new status without any emission.
            availabilityTime.setStatus(isChecked ? DayOfWeekAvailability.AVAILABLE : DayOfWeekAvailability.NOT_AVAILABLE);
        }
    }
}
