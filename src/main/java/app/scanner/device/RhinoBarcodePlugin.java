/*
 * Adapts the decoder on devices whose manufacturer is RHINO to the ScannerDevice contract.
 * isAvailable turns the plugin on and starts a DecoderController, which calls back into
 * handleScanResult because this object is its ScanListener. handleScanResult normalises the raw
 * label type through labelTypeMap, may shorten GS1 DataBar data, and passes the pair to the host
 * plugin's sendScanEvent. The resumed flag is cleared by disable and set by enable and attach, and
 * it decides whether results are forwarded; the Activity lifecycle hooks do nothing here.
 */
package app.scanner.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import app.scanner.DecoderController;
import app.scanner.RhinoScanData;
import app.scanner.ScanListener;
import app.scanner.lifecycle.ScanActivityListener;

import com.miroro.barcodescanner.plugin.WMBarcodeScannerPlugin;

import java.util.HashMap;
import java.util.Map;

public class RhinoBarcodePlugin implements ScannerDevice, ScanActivityListener, ScanListener {
       public PluginHandle host;

       /**
        * Maps the raw label types reported by the decoder to the names sent to the host. In
        * handleScanResult, keys not found here fall back to a DataBar name or to UNKNOWN.
        */
       public static final Map<String,String> labelTypeMap = new HashMap<>();
        static {
            labelTypeMap.put("LABEL-TYPE-CODE39","LABEL-TYPE-CODE39");
            labelTypeMap.put("LABEL-TYPE-CODE128","LABEL-TYPE-CODE128");
            labelTypeMap.put("LABEL-TYPE-UPCE0","LABEL-TYPE-UPCE0");
            labelTypeMap.put("LABEL-TYPE-EAN13","LABEL-TYPE-EAN13");
            labelTypeMap.put("LABEL-TYPE-UPCA","LABEL-TYPE-UPCA");
            labelTypeMap.put("LABEL-TYPE-EAN8","LABEL-TYPE-EAN8");
            labelTypeMap.put("Datamatrix","LABEL-TYPE-Datamatrix");
            labelTypeMap.put("LABEL-TYPE-GS1-DATABAR","LABEL-TYPE-GS1-DATABAR");
            labelTypeMap.put("LABEL-TYPE-GS1-DATABAR-EXP","LABEL-TYPE-GS1-DATABAR-EXP");
            labelTypeMap.put("L","PDF417");
            labelTypeMap.put("QR Code","QR Code");
            labelTypeMap.put("ITF GTIN 14","ITF");
            labelTypeMap.put("Codabar","LABEL-TYPE-CODABAR");
            labelTypeMap.put("Code 93","LABEL-TYPE-CODE93");
        }
        public ScannerManager listener;
        public DecoderController rhinoSession;
        public boolean rhinoEnabled = false, keyPressed = false, scanButtonReleased = true;

        public Context context;
        public boolean resumed = true;
        public String barcodeData = null;
        public String labelType = null;
        /**
         * expandedDatabar starts from this default and is replaced by setDataBarStrict; while it
         * is false, DataBar results are shortened in handleScanResult.
         */
        public Boolean expandedDatabarDefault = false;
        public Boolean expandedDatabar = expandedDatabarDefault;

        @Override
        public void attach(Context act) {
            context = act;
            resumed = true;
            // Reports the current rhinoEnabled value, which stays false unless isAvailable has
            // already matched the manufacturer.
            if (listener!=null) listener.addDevice(this,rhinoEnabled);
        }
        @Override
        public void onDestroy(Activity act) {}
        @Override
        public void onPause(Activity act) {}
        @Override
        public void onResume(Activity act) { }
        @Override
        public void setActive(boolean enabled) {  }


        @Override
        public void enable() {
            resumed = true;
        }
        @Override
        public void disable() {
            resumed = false;
        }
        @Override
        public void setDataBarStrict(Boolean enabled) {
            expandedDatabar = enabled;
        }
        @Override
        public boolean isAvailable() {
            if (Build.MANUFACTURER.equalsIgnoreCase("RHINO")) {
               rhinoEnabled = true;
               // Each matching call builds a new DecoderController from the context stored by
               // attach, cast to Activity, so that context must be an Activity.
               rhinoSession = new DecoderController(this, ((Activity) context));
            }
            return rhinoEnabled;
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
            return(false);
        }
    public void handleScanResult(RhinoScanData _scanData) {

        // ensure this is a successful data event
        if (!resumed || _scanData.status == null || _scanData.status.errorCode != 0) {
            return;
        }

        labelType = _scanData.rawLabelType;
        barcodeData = _scanData.data;
        // Known types are renamed. Any other type containing DATABAR becomes
        // LABEL-TYPE-GS1-DATABAR, and everything else becomes UNKNOWN.
        if (labelTypeMap.containsKey(labelType)) {
            labelType = labelTypeMap.get(labelType);
        } else if (labelType.contains("DATABAR")) {
            labelType = "LABEL-TYPE-GS1-DATABAR";
        }
        else {
            labelType = "UNKNOWN";
        }

        // unless expanded DataBar output is set, drop a leading "01" and keep the 14 digits after it
        if (labelType.contains("GS1-DATABAR") &&
                !expandedDatabar &&
                barcodeData != null && barcodeData.length() >= 16 &&
                barcodeData.charAt(0) == '0' && barcodeData.charAt(1) == '1' ) {

            barcodeData = barcodeData.substring(2,16);
        }

        // send success callback to web app
        ((WMBarcodeScannerPlugin) this.host).sendScanEvent(barcodeData,labelType);
    }
}
