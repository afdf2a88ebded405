/*
 * Handles taps on the navigate button: it first records a map analytics event, then asks the
 * fragment to show the store map through ShowStoreMapAction when a map is available.
 */
package app.trip.returntostore;

import android.view.View;

public final class NavigateClickListener implements View.OnClickListener {
    public final ReturnToStoreFragment fragment;

    public NavigateClickListener(ReturnToStoreFragment returnToStoreFragment) {
        this.fragment = returnToStoreFragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = ReturnToStoreFragment.DEFAULT_INDEX;
        this.fragment.getUiAnalyticsManager().trackMap();
        this.fragment.navigateIfMapAvailable(new ShowStoreMapAction(this.fragment));
    }
}
