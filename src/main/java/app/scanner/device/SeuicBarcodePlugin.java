/*
 * Listens for scan broadcasts on devices whose manufacturer is exactly SEUIC and forwards each
 * result to the host plugin. attach builds the BroadcastReceiver but leaves it unregistered.
 * onResume registers it only while both active and enabled are true, setActive registers or
 * removes it directly, and onPause and onDestroy remove it through deactivateScanner. The
 * receiverRegistered flag records registration so that removal is attempted only after a recorded
 * registration.
 */
package app.scanner.device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.KeyEvent;

import app.scanner.lifecycle.ScanActivityListener;

import com.miroro.barcodescanner.plugin.WMBarcodeScannerPlugin;

public class SeuicBarcodePlugin implements ScannerDevice, ScanActivityListener {
    public PluginHandle host;
    public ScannerManager listener;
    public Context context;
    public BroadcastReceiver scanReceiver;

    public boolean receiverRegistered = false;
    public boolean enabled = false;
    private boolean active = true;

    /**
     * Calling this twice, as onPause followed by onDestroy does, unregisters only once, because
     * the flag is cleared on the first call.
     */
    public final void deactivateScanner()
    {
        if(receiverRegistered) {
            context.unregisterReceiver(scanReceiver);
            receiverRegistered = false;
        }
    }
    @Override
    public void attach(Context actv) {
        context = actv;
        // enabled is false here unless isAvailable has already run on a SEUIC device.
        if (listener!=null) listener.addDevice(this,enabled);

        scanReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context c, Intent i)
            {
                // Broadcasts arriving before setResultListener are dropped. The scannerdata extra
                // is trimmed of surrounding whitespace, a missing extra stays null, and codetype
                // is forwarded without any mapping.
                if (host != null)
                {
                    String barcodeData = i.getStringExtra("scannerdata");
                    if (barcodeData!=null){
                        barcodeData = barcodeData.trim();
                    }
                    String labelType = i.getStringExtra("codetype");
                    ((WMBarcodeScannerPlugin) host).sendScanEvent(barcodeData,labelType);
                }
            }
        };
    }


    @Override
    public void setController(ScannerManager listener) {
        this.listener = listener;
    }
    @Override
    public void setResultListener(PluginHandle host) {
        this.host = host;
    }
    @Override
    public void onPause(Activity act) {
        deactivateScanner();
    }
    @Override
    public void onResume(Activity act) {
        // Skips registration after setActive(false), or on a device where isAvailable has not set
        // enabled.
        if (!active || !enabled) return;
        IntentFilter barcodeScannerIntent = new IntentFilter();
        barcodeScannerIntent.addAction("com.android.server.scannerservice.broadcast");
        context.registerReceiver(scanReceiver, barcodeScannerIntent);
        receiverRegistered = true;
    }
    @Override
    public void setActive(boolean activated) {
        active = activated;
        // Unlike onResume, this path registers without checking enabled or receiverRegistered.
        if (activated) {
            IntentFilter barcodeScannerIntent = new IntentFilter();
            barcodeScannerIntent.addAction("com.android.server.scannerservice.broadcast");
            context.registerReceiver(scanReceiver, barcodeScannerIntent);
            receiverRegistered = true;
        } else {
            deactivateScanner();
        }
    }
    @Override
    public void onDestroy(Activity act) {
        deactivateScanner();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public boolean isAvailable() {
        if (Build.MANUFACTURER.equals("SEUIC")) {
            enabled=true;
        }
        return enabled;
    }
    @Override
    public int getType(){
        return 2;
    }
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return(false);
    }
    @Override
    public void enable() {}
    @Override
    public void disable() {}
    @Override
    public void setDataBarStrict(Boolean enabled) {}


}
