/*
 * Stand-in for the Urovo handheld's barcode reader (urovo.reader.UrovoBarcodeReader). The device is not
 * rebuilt: this machine has no Urovo scanner, so the reader only keeps whether it is started and enabled
 * and never delivers a scan. Only the members that the app calls.
 */
package urovo.reader;

import android.content.Context;

public class UrovoBarcodeReader {
    private boolean started;
    private boolean enabled;

    public void initBarcodeReader(Context context, int mode, int[] barcodeTypes, boolean sound, boolean vibrate,
            boolean continuous, int[] scanModes, Object listener, int paramCount) {
    }

    public void startBarcodeReadService() {
        started = true;
    }

    public void enable() {
        enabled = started;
    }

    public void disable() {
        enabled = false;
    }
}
