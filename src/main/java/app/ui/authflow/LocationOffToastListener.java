/*
 * Dialog button handler that shows the faui_location_settings_off text as a long toast and
 * dismisses the dialog, doing the same work as the dismiss and retry listeners.
 */
package app.ui.authflow;

import android.content.DialogInterface;
import android.widget.Toast;

import net.brivovex.ui.R;

public final class LocationOffToastListener implements DialogInterface.OnClickListener {

    public final JobLocationActivity activity;

    public LocationOffToastListener(JobLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
        // Runs for any button, since which is not checked.
        dialog.dismiss();
    }
}
