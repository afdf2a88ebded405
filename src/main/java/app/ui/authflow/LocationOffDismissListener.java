/*
 * Dialog button handler that shows the faui_location_settings_off text as a long toast and then
 * dismisses the dialog; it changes no settings and does not touch location updates.
 */
package app.ui.authflow;

import android.content.DialogInterface;
import android.widget.Toast;

import net.brivovex.ui.R;

public final class LocationOffDismissListener implements DialogInterface.OnClickListener {

    public final JobLocationActivity activity;

    public LocationOffDismissListener(JobLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, R.string.faui_location_settings_off,
                Toast.LENGTH_LONG).show();
        // The which argument is never checked, so any button gets the same toast and dismissal.
        dialog.dismiss();
    }
}
