/*
 * Runs when the location-settings check succeeds: it ignores the response, logs a success message
 * and tells the owning EnableLocationBottomSheet to fetch the last location.
 */
package app.partners.settings;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSettingsSuccessListener<TResult> implements OnSuccessListener {
    public final EnableLocationBottomSheet fragment;

    @Override
    public void onSuccess(Object locationSettingsResponse) {
        this.fragment.logMessage("Enable location from Settings is success");
        this.fragment.fetchLastLocation();
    }

    public LocationSettingsSuccessListener(EnableLocationBottomSheet fragment) {
        this.fragment = fragment;
    }
}
