/*
 * Handles a failed location-settings check for EnableLocationBottomSheet: it logs the failure and,
 * when the exception is resolvable, launches its resolution from the fragment, so the result comes
 * back to that fragment under request code 998.
 */
package app.partners.settings;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class LocationSettingsFailureListener implements OnFailureListener {
    public final EnableLocationBottomSheet fragment;

    @Override
    public final void onFailure(Exception exception) {
        this.fragment.logMessage("Enable location from Settings is failure");
        // Other exception types are only logged; nothing else is shown to the user.
        if (exception instanceof ResolvableApiException) {
            // Location setting are not satisfied
            try {
                Fragment host = this.fragment;
                PendingIntent resolution = ((ResolvableApiException) exception).getResolution();
                host.startIntentSenderForResult(resolution.getIntentSender(), 998, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException se) {
                // If the resolution cannot be sent, the same failure message is logged again and
                // nothing else happens.
                this.fragment.logMessage("Enable location from Settings is failure");
            }
        }
    }

    public LocationSettingsFailureListener(EnableLocationBottomSheet fragment) {
        this.fragment = fragment;
    }
}
