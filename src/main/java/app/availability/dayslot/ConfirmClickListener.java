/*
 * Dialog button handler that runs the day-update activity's normal back navigation through
 * callSuperOnBackPressed, whichever button index was clicked.
 */
package app.availability.dayslot;

import android.content.DialogInterface;

import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdateActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Kept so the click can reach the activity that showed the dialog.
     */
    public final AvailabilityDayUpdateActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AvailabilityDayUpdateActivity.callSuperOnBackPressed(this.activity);
    }

    public ConfirmClickListener(AvailabilityDayUpdateActivity availabilityDayUpdateActivity) {
        this.activity = availabilityDayUpdateActivity;
    }
}
