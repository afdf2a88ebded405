/*
 * Callbacks for a location flow: toggle, dismissal, received fix, page change, retry and access
 * request.
 */
package app.earnings.ui.chart;

import android.location.Location;

public interface LocationCallbacks {
    void onChecked(boolean checked);

    void onDismiss();

    void onLocationReceived(Location location);

    void onPageSelected(int i);

    void onRetry();

    void requestLocationAccess();
}
