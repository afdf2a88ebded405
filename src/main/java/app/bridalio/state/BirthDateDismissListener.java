/*
 * Keeps the view model state in step when the birth date picker dialog closes: on dismissal it
 * sends one update through BridaLioStateUpdater to the view model's state. The listener holds the
 * activity so it can reach the current view model at callback time.
 */
package app.bridalio.state;

import android.content.DialogInterface;

import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;

public final class BirthDateDismissListener implements DialogInterface.OnDismissListener {
    public final BridaLioActivity activity;

    public BirthDateDismissListener(BridaLioActivity bridaLioActivity) {
        this.activity = bridaLioActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BridaLioActivity activity = this.activity;
        // closes the birth day date picker
        BridaLioStateUpdater.update(activity.getViewModel().state,
                false, false, null, false, false, null, false, false, false, false, null, false, null, null, 0,
                false, 65519);
    }
}
