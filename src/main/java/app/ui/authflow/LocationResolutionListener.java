/*
 * Dialog button handler that launches the location settings resolution stored in the
 * LocationHelper, with request code 0, so the outcome returns to the helper's activity. If the
 * launch throws, it shows the error in a toast when callbacks are set, clears the helper's
 * resolution flag and restarts location updates instead.
 */
package app.ui.authflow;

import android.content.DialogInterface;
import android.content.IntentSender;
import android.widget.Toast;

import app.ui.helpers.Helpers;

public final class LocationResolutionListener implements DialogInterface.OnClickListener {

    public final JobLocationActivity activity;

    public LocationResolutionListener(JobLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ask the user to resolve the location settings issue; on failure restart the updates.
        if (activity.locationHelper.resolutionStatus != null && activity.locationHelper.activity != null) {
            try {
                activity.locationHelper.resolutionStatus.startResolutionForResult(activity.locationHelper.activity, 0);
            } catch (IntentSender.SendIntentException e) {
                e.toString();
                if (activity.locationHelper.callbacks != null) {
                    final String msg = Helpers.createBuilderFrom("Could not resolve location settings issue:\n").append(e.getMessage()).toString();
                    // The toast uses the callbacks object as its Context, cast to
                    // JobLocationActivity.
                    Toast.makeText((JobLocationActivity) activity.locationHelper.callbacks, msg, Toast.LENGTH_LONG).show();
                }
                // Cleared before the restart, so the restarted updates begin with no resolution
                // marked as requested.
                activity.locationHelper.resolutionRequested = false;
                activity.locationHelper.restartLocationUpdates();
            }
        }
        // Dismissed on every path: after a launch, after a failure, or when nothing could be
        // launched.
        dialog.dismiss();
    }
}
