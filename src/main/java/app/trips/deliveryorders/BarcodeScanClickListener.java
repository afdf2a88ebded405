/*
 * Forwards each tap on the fragment's barcode scanner button to startScannerOrRequestPermission,
 * and holds only the fragment it was built with.
 */
package app.trips.deliveryorders;

import android.view.View;

public final class BarcodeScanClickListener implements View.OnClickListener {
    public final DeliveryOrderDetailsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.startScannerOrRequestPermission();
    }

    public BarcodeScanClickListener(DeliveryOrderDetailsFragment deliveryOrderDetailsFragment) {
        this.fragment = deliveryOrderDetailsFragment;
    }
}
