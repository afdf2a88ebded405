/*
 * Dialog button handler that asks for fine location permission on the location helper's activity
 * with request code 1, then dismisses the dialog; the user's answer comes back through that
 * activity's onRequestPermissionsResult with code 1.
 */
package app.ui.authflow;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class LocationPermissionListener implements DialogInterface.OnClickListener {

    public final JobLocationActivity activity;

    public LocationPermissionListener(JobLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no activity on the helper no request is made, but the dialog is still dismissed.
        if (activity.locationHelper.activity != null) {
            ActivityCompat.requestPermissions(activity.locationHelper.activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
        dialog.dismiss();
    }

}
