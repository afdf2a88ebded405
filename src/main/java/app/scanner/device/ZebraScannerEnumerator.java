/*
 * Handles DataWedge's enumerated-scanner reply for ZebraBarcodePlugin, enabling the plugin and
 * reporting it to the controller on the first supported scanner found.
 */
package app.scanner.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ZebraScannerEnumerator extends BroadcastReceiver {
    public final ZebraBarcodePlugin zebraPlugin;
    public final ZebraBarcodePlugin plugin;
    /**
     * attach passes the same plugin as both arguments.
     */
    public ZebraScannerEnumerator(ZebraBarcodePlugin zebraPlugin, ZebraBarcodePlugin plugin) {
        this.zebraPlugin=zebraPlugin;
        this.plugin=plugin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] scannerList;
        scannerList = intent.getStringArrayExtra("DWAPI_KEY_ENUMERATEDSCANNERLIST");
        if (scannerList == null) {
            return;
        }
        for (String sc : scannerList) {
            if (sc == null) {
                continue;
            }
            // Names are compared ignoring case; for example, PL3307 SSI Imager matches through its
            // lowercase entry in supportedScanners. The loop stops at the first match, so the
            // device is reported once per reply.
            if (sc.equalsIgnoreCase("2D Barcode Imager") ||
                    (sc.equalsIgnoreCase("DS3678 Bluetooth Scanner")) ||
                    (sc.equalsIgnoreCase("DS8178 Bluetooth Scanner"))  || ZebraBarcodePlugin.supportedScanners.contains(sc.toLowerCase())) {
                zebraPlugin.enabled = true;
                if (zebraPlugin.listener!=null) zebraPlugin.listener.addDevice(plugin,zebraPlugin.enabled);
                break;

            }
        }
    }
}
