/*
 * Receives DataWedge scan broadcasts on Zebra devices and forwards the data and label type to the
 * host plugin. attach builds the scan receiver, then asks DataWedge to enumerate its scanners.
 * ZebraScannerEnumerator enables the plugin and reports it to the controller when a supported
 * scanner is listed, and ZebraUnregisterTask stops listening for that reply after three seconds.
 * activateScanner runs on resume and on setActive(true); it switches DataWedge to the app's
 * profile and registers the scan receiver. setActive(false) and onDestroy unregister it, and
 * receiverRegistered keeps the receiver registered at most once at a time.
 */
package app.scanner.device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import app.scanner.lifecycle.ScanActivityListener;

import com.miroro.barcodescanner.plugin.WMBarcodeScannerPlugin;

import java.util.ArrayList;
import java.util.List;

public class ZebraBarcodePlugin implements ScannerDevice, ScanActivityListener {
    public static final List<String> supportedScanners = new ArrayList<>();

    static {
        supportedScanners.add("serial ssi 2d imager");
        supportedScanners.add("pl3307 ssi imager");
    }

    public PluginHandle host;
    public ScannerManager listener;
    public Context context;
    public BroadcastReceiver scanReceiver;

    public Boolean expandedDatabar = false;
    public boolean receiverRegistered = false;
    public boolean enabled = false;

    @Override
    public void attach(Context actv) {
        context = actv;
        // This early report carries enabled as isAvailable set it, which is false unless the
        // manufacturer matched. The enumerator can report the device again once a supported
        // scanner is seen.
        if (listener != null) listener.addDevice(this, enabled);

        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                if (host != null) {
                    String barcodeData = i.getStringExtra("com.symbol.datawedge.data_string");
                    String labelType = i.getStringExtra("com.symbol.datawedge.label_type");

                    // unless expanded DataBar output is set, drop a leading "01" and keep the 14 digits after it
                    if (labelType != null && labelType.contains("GS1-DATABAR") &&
                            !expandedDatabar &&
                            barcodeData != null && barcodeData.length() >= 16 &&
                            barcodeData.charAt(0) == '0' && barcodeData.charAt(1) == '1') {

                        barcodeData = barcodeData.substring(2, 16);
                    }

                    ((WMBarcodeScannerPlugin) host).sendScanEvent(barcodeData, labelType);
                }
            }
        };
        // Do not register scanReceiver right away -- must enumerate first.

        // ask DataWedge for its scanner list to find out whether a supported scanner is attached
        IntentFilter filter = new IntentFilter("com.motorolasolutions.emdk.datawedge.api.ACTION_ENUMERATEDSCANNERLIST");
        ZebraScannerEnumerator zebraEnum = new ZebraScannerEnumerator(this, this);
        // The enumerator is registered before the request is broadcast, so the reply cannot arrive
        // while nothing is listening.
        context.registerReceiver(zebraEnum, filter);
        Intent enumerateScanners = new Intent().setAction("com.motorolasolutions.emdk.datawedge.api.ACTION_ENUMERATESCANNERS");
        context.sendBroadcast(enumerateScanners);
        // stop listening for the scanner list after three seconds
        new Handler().postDelayed(
                new ZebraUnregisterTask(this, zebraEnum), 3000);
    }

    @Override
    public void onDestroy(Activity act) {
        if (receiverRegistered) {
            context.unregisterReceiver(scanReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Nothing is unregistered on pause, so the scan receiver stays registered while the activity
     * is in the background.
     */
    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
        activateScanner();
    }

    public final void activateScanner() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Intent disableApp = new Intent();
                disableApp.setAction("com.symbol.datawedge.api.ACTION");
                disableApp.putExtra("com.symbol.datawedge.api.SWITCH_TO_PROFILE", "WalmartApps");
                context.sendBroadcast(disableApp);
            }
        };

        // switch DataWedge to the app's profile, once early and once again later
        new Handler().postDelayed(r, 400);
        new Handler().postDelayed(r, 2400);

        // reconfigure receiver to detect scanner
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.miroro.scanner.SCANNED");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The guard keeps repeated resumes from registering the same receiver twice.
        if (!receiverRegistered) {
            context.registerReceiver(scanReceiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    public void setActive(boolean enabled) {
        if (enabled) {
            activateScanner();

        } else if (receiverRegistered) {
            context.unregisterReceiver(scanReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public void setDataBarStrict(Boolean enabled) {
        expandedDatabar = enabled;
    }

    @Override
    public boolean isAvailable() {
        // The manufacturer match ignores case and accepts any name containing zebra.
        if (Build.MANUFACTURER.toLowerCase().contains("zebra")) {
            enabled = true;
        }
        return enabled;
    }


    @Override
    public void setController(ScannerManager listener) {
        this.listener = listener;
    }

    @Override
    public void setResultListener(PluginHandle host) {
        this.host = host;
    }

    // method to implement Activity callback functions
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }


}
