/*
 * Hides the soft keyboard when the fragment's root layout is tapped, using the fragment's host
 * activity and the layout this listener was set on. onViewCreated registers it on
 * deliveryDetailsRoot.
 */
package app.trips.deliveryorders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutClickListener implements View.OnClickListener {
    /**
     * The layout this listener is registered on; it is passed to the keyboard helper as the view.
     */
    public final ConstraintLayout $this_apply;
    public final DeliveryOrderDetailsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeliveryOrderDetailsFragment deliveryOrderDetailsFragment = this.fragment;
        ConstraintLayout constraintLayout = this.$this_apply;
        DeliveryOrderDetailsFragment.Companion companion = DeliveryOrderDetailsFragment.Companion;
        app.util.AppUtilsKt.hideKeyboardIfPossible(deliveryOrderDetailsFragment.host, constraintLayout);
    }

    public LayoutClickListener(ConstraintLayout constraintLayout, DeliveryOrderDetailsFragment deliveryOrderDetailsFragment) {
        this.$this_apply = constraintLayout;
        this.fragment = deliveryOrderDetailsFragment;
    }
}
