/*
 * Dialog button handler that, despite its name, only shows the faui_location_settings_off text as
 * a long toast and dismisses the dialog; no retry of location updates happens here.
 */
package app.ui.authflow;

import android.content.DialogInterface;
import android.widget.Toast;

import net.brivovex.ui.R;

public final class LocationOffRetryListener implements DialogInterface.OnClickListener {

    public final JobLocationActivity activity;

    public LocationOffRetryListener(JobLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, R.string.faui_location_settings_off,
                Toast.LENGTH_LONG).show();
        // Dismissal follows the toast for every button, since which is ignored.
        dialog.dismiss();
    }
}
