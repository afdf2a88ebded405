/*
 * Plain click listener that dismisses the pickup spot fragment; PickupSpotFragment sets it as the
 * toolbar's navigation action.
 */
package q.a.a.a.c.pickupspot;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final PickupSpotFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }

    public CloseClickListener(PickupSpotFragment fragment) {
        this.fragment = fragment;
    }
}
