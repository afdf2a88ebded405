/*
 * Camera-based scanner device. startScan launches the scanner activity for a result with request
 * code 9080, and onActivityResult reads the answer, trims and normalises the code, maps the format
 * name to a label type and hands both to the plugin set through setResultListener. A timed-out
 * scan is reported instead through the callback, as a cameraScannerTimedOut event that keeps the
 * Cordova callback open. attach must run before enable, disable, isAvailable or startScan, because
 * all of them use the stored context. enable and disable send a broadcast that switches an
 * external scanner-input plugin on or off.
 */
package app.scanner.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.miroro.barcodescanner.plugin.WMBarcodeScannerPlugin;
import com.miroro.cordova.barcodescanner.TalbemexScannerActivity;

import app.scanner.lifecycle.ScanActivityListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This scans a barcode using the phone's camera.
 */
public class CordovaBarcodeScanner implements CordovaScannerDevice, ScanActivityListener
{

    public Context context;
    /**
     * Maps format names reported by the scanner activity to the label-type strings sent with each
     * scan. A format missing from the map is sent as UNKNOWN.
     */
    public static final Map<String, String> typeNames;
    public PluginHandle pluginHandle;
    /**
     * Both strict flags start false, so by default onActivityResult trims UPC-E and DataBar codes.
     */
    public Boolean dataBarStrict = false;
    public Boolean upcEStrict = false;
    public ScanCallback callback;

    public CordovaBarcodeScanner()
    {

    }

    @Override
    public void enable()
    {
        Intent i = new Intent("com.symbol.datawedge.api.ACTION_SCANNERINPUTPLUGIN");
        i.putExtra("com.symbol.datawedge.api.EXTRA_PARAMETER", "ENABLE_PLUGIN");
        context.sendBroadcast(i);
    }

    @Override
    public void attach(Context attachedContext)
    {
        this.context = attachedContext;
    }

    @Override
    public void disable()
    {
        Intent i = new Intent("com.symbol.datawedge.api.ACTION_SCANNERINPUTPLUGIN");
        i.putExtra("com.symbol.datawedge.api.EXTRA_PARAMETER", "DISABLE_PLUGIN");
        context.sendBroadcast(i);
    }

    @Override
    public void setDataBarStrict(Boolean dataBarStrict)
    {
        this.dataBarStrict = dataBarStrict;
    }

    @Override
    public void setUpcEStrict(Boolean upcEStrict)
    {
        this.upcEStrict = upcEStrict;
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent)
    {
        return false;
    }

    @Override
    public int getType()
    {
        // Type 1 marks this camera device; HoneywellScanner and InnowiScanner both return 2.
        return 1;
    }

    @Override
    public boolean isAvailable()
    {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only results of the scan started by startScan (request 9080) that ended with RESULT_OK
        // are handled. Any other result code is ignored.
        if (requestCode == 9080 && resultCode == Activity.RESULT_OK)
        {
            if (intent.getAction().equals("com.miroro.cordova.barcodescanner.RESULT")) {
                if (pluginHandle != null) {
                    String code = intent.getStringExtra("com.miroro.cordova.barcodescanner.RESULT.VALUE");
                    String format = intent.getStringExtra("com.miroro.cordova.barcodescanner.RESULT.TYPE");

                    // Keeps only the part after the last dot. A code with no dot gives lastIndexOf
                    // -1, so substring(0) leaves it whole. For example, 'x.0123' becomes '0123'.
                    code = code.substring(code.lastIndexOf(".")+1);

                    // Unless strict mode is on, a UPC-E code longer than six characters loses its
                    // first and last characters. For example, '01234565' yields '123456'.
                    if (format.equalsIgnoreCase("UPC E") && !upcEStrict && code.length() > 6){
                        code = code.substring(1, code.length()-1);
                    } else if(format.contains("DataBar") && !dataBarStrict) {
                        // Unless strict mode is on, a DataBar code starting with 01 is cut to the
                        // fourteen characters at indices 2 to 15. For example,
                        // '010001234567890517' becomes '00012345678905'.
                        if(code.charAt(0) == '0' && code.charAt(1) == '1'){
                            code = code.substring(2, 16);
                        }
                    }


                    // The lookup uses the raw format name, so it matches DataBar only when the
                    // name is exactly 'DataBar', even though the trim above accepts any name
                    // containing it.
                    String symbology = CordovaBarcodeScanner.typeNames.get(format);
                    if (symbology == null) symbology = "UNKNOWN";
                    ((WMBarcodeScannerPlugin) pluginHandle).sendScanEvent(code, symbology);
                }
            } else if (intent.getAction().equals("com.miroro.cordova.barcodescanner.cordova.TIMED_OUT")) {
                if (callback != null) {
                    // The callback is cast to the plugin class to reach its Cordova callback
                    // context.
                    WMBarcodeScannerPlugin plugin = (WMBarcodeScannerPlugin) callback;
                    if (plugin.callbackContext != null) {
                        JSONObject event = new JSONObject();
                        try {
                            event.put("event", "cameraScannerTimedOut");
                            PluginResult result = new PluginResult(PluginResult.Status.OK, event);
                            // keepCallback leaves the JavaScript callback registered, so later
                            // scan events can still arrive on it.
                            result.setKeepCallback(true);
                            plugin.callbackContext.sendPluginResult(result);
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy(Activity activity)
    {

    }

    @Override
    public void onPause(Activity activity)
    {

    }

    @Override
    public void onResume(Activity activity)
    {

    }

    @Override
    public void setActive(boolean isActive)
    {

    }

    @Override
    public void setController(ScannerManager scannerController)
    {

    }

    @Override
    public void setResultListener(PluginHandle listener)
    {
        this.pluginHandle = listener;
    }

    @Override
    public void startScan(CordovaInterface activity, CordovaPlugin plugin, Long timeout)
    {
        Intent intent = new Intent(context, TalbemexScannerActivity.class);
        // A null or non-positive timeout adds no timeout extra to the intent.
        if (timeout != null && timeout > 0)
            intent.putExtra("com.miroro.cordova.barcodescanner.INPUT.TIMEOUT", timeout);
        // 9080 is the request code that onActivityResult checks for.
        activity.startActivityForResult(plugin, intent, 9080);
    }

    @Override
    public void setCallback(ScanCallback callback)
    {
        this.callback = callback;
    }

    static
    {
        typeNames = new HashMap<String, String>();
        typeNames.put("Code 39", "LABEL-TYPE-CODE39");
        typeNames.put("Code 128", "LABEL-TYPE-CODE128");
        typeNames.put("UPC E", "LABEL-TYPE-UPCE0");
        typeNames.put("EAN 13", "LABEL-TYPE-EAN13");
        typeNames.put("UPC A", "LABEL-TYPE-UPCA");
        typeNames.put("EAN 8", "LABEL-TYPE-EAN8");
        typeNames.put("d", "Datamatrix");
        typeNames.put("DataBar", "GS1-DATABAR");
        typeNames.put("L", "PDF417");
        typeNames.put("QR Code", "QR Code");
        typeNames.put("ITF GTIN 14", "ITF");
    }
}
