/*
 * Dialog click listener that ignores the dialog and the button and runs the activity's back-press
 * through its static helper.
 */
package app.schedule.timepicker;

import android.content.DialogInterface;

import com.miroro.sparkdriver.features.availability.custom_time.AvailabilityCustomTimeActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AvailabilityCustomTimeActivity activity;

    public ConfirmClickListener(AvailabilityCustomTimeActivity availabilityCustomTimeActivity) {
        this.activity = availabilityCustomTimeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AvailabilityCustomTimeActivity.invokeSuperOnBackPressed(this.activity);
    }
}
