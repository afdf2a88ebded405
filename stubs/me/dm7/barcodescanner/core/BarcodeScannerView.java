/*
 * Stand-in for dm7's me.dm7.barcodescanner.core.BarcodeScannerView (barcodescanner core, the camera
 * preview frame of a barcode scanner). The camera device is not rebuilt: the view is an empty frame
 * and opens no camera. Only the members that the app calls.
 */
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BarcodeScannerView extends FrameLayout {
    public BarcodeScannerView(Context context) {
        super(context);
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }
}
