/*
 * Handles a tap on an availability time row. CUSTOM times are passed to the holder's
 * userSelectionSubject to be handled elsewhere. Any other type flips the row's checkbox and writes
 * the matching status to the AvailabilityTime.
 */
package app.availability.ui;

import android.widget.CheckBox;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTimeType;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeRowClickAction extends Lambda implements Function0 {
    public final AvailabilityTimeViewHolder this$0;
    public final AvailabilityTime $availabilityTime;

    public TimeRowClickAction(AvailabilityTimeViewHolder holder, AvailabilityTime availabilityTime) {
        super(0);
        this.this$0 = holder;
        this.$availabilityTime = availabilityTime;
    }

    @Override
    public Object invoke() {
        if (AvailabilityTimeType.CUSTOM == this.$availabilityTime.getType()) {
            this.this$0.userSelectionSubject.onNext(this.$availabilityTime);
        } else {
            CheckBox availabilityTimeCheckBox = (CheckBox) this.this$0.findChildView(R.id.availabilityTimeCheckBox);
            Intrinsics.checkNotNullExpressionValue(availabilityTimeCheckBox, "availabilityTimeCheckBox");
            // The new state is the inverse of what the box shows now. For example, an unchecked
            // box becomes checked and the time becomes AVAILABLE.
            boolean newCheckedState = !availabilityTimeCheckBox.isChecked();
            availabilityTimeCheckBox = (CheckBox) this.this$0.findChildView(R.id.availabilityTimeCheckBox);
            Intrinsics.checkNotNullExpressionValue(availabilityTimeCheckBox, "availabilityTimeCheckBox");
            availabilityTimeCheckBox.setChecked(newCheckedState);
            AvailabilityTime availabilityTime = this.$availabilityTime;
            Objects.requireNonNull(this.this$0);
            // Status is written here rather than left to TimeCheckedListener, which acts only
            // while the checkbox reports being pressed.
            availabilityTime.setStatus(newCheckedState ? DayOfWeekAvailability.AVAILABLE : DayOfWeekAvailability.NOT_AVAILABLE);
        }
        return Unit.INSTANCE;
    }
}
