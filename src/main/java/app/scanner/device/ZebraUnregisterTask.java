/*
 * Removes the enumeration receiver once the delay set by ZebraBarcodePlugin.attach has passed.
 */
package app.scanner.device;

import android.content.BroadcastReceiver;

public class ZebraUnregisterTask implements Runnable{
    public final ZebraBarcodePlugin zebraPlugin;
    public final BroadcastReceiver receiver;
    public ZebraUnregisterTask(ZebraBarcodePlugin zebraPlugin, BroadcastReceiver receiver) {
        this.zebraPlugin=zebraPlugin;
        this.receiver=receiver;

    }
    @Override
    public void run() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is caught so the delayed run cannot crash.
        try {
            zebraPlugin.context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            if(e.getMessage().contains("Receiver not registered")) {
                // -- this is ok, do nothing
            }
        }
    }
}
