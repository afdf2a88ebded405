package com.miroro.barcodescanner.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.scanner.lifecycle.ScanActivityListener;
import app.scanner.device.CordovaBarcodeScanner;
import app.scanner.device.CordovaScannerDevice;
import app.scanner.device.HoneywellScanner;
import app.scanner.device.InnowiScanner;
import app.scanner.device.PluginHandle;
import app.scanner.device.RhinoBarcodePlugin;
import app.scanner.device.ScanCallback;
import app.scanner.device.ScannerDevice;
import app.scanner.device.ScannerManager;
import app.scanner.device.ScannerPluginMarker;
import app.scanner.device.SeuicBarcodePlugin;
import app.scanner.device.UrovoBarcodePlugin;
import app.scanner.device.ZebraBarcodePlugin;
import barcode.ssi.EnumSupport;

/**
 * @description: WMBarcodeScanner is used for scanning purpose, uses Cordova PLugin and Barcode scanner SDK
 */
public class WMBarcodeScannerPlugin extends CordovaPlugin implements PluginHandle, ScannerPluginMarker, ScanCallback {

    public List<String> scannerList;  //To store scanner display names
    public CallbackContext callbackContext;  //Cordova callback method
    public ScannerManager scannerManager; // scanner manager
    public ScannerDevice activeScanner;

    /**
     * true by default. This option is used to determine whether or not we scan Barcodes,
     * when events get sent into the Manager.
     */
    public Boolean eventsEnabled = true;  //if scanning process is enabled

    /**
     * @param scanData the data from the barcode
     * @param scanType the type of scan will be QRCode, DataBar, UPC-A, etc
     * @description: This method creates a JSON plugin result of the scanData and scanType and sends it back to the
     * webview.
     */
    @Override
    public void sendScanEvent(String scanData, String scanType) {
        // Scan results are dropped while events are disabled or before the web view has registered
        // a callback.
        if (eventsEnabled && callbackContext != null) {
            JSONObject returnObj = new JSONObject();
            JSONObject scanObj = new JSONObject();
            try {
                returnObj.put("event", "scanned");
                scanObj.put("value", scanData);
                scanObj.put("type", scanType);
                returnObj.put("scanData", scanObj);
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, returnObj);
                // Keeps the callback open so that later scans and list changes can reuse the same
                // context.
                pluginResult.setKeepCallback(true);
                callbackContext.sendPluginResult(pluginResult);
            } catch (JSONException e) {
            }
        }
    }

    /***
     * @param devices the list of devices that were found on plugin initialization
     * @description: Updates a local instance variable which tracks available scanner options and sends the
     * scanner list event to the WebView when the number of scanners changed.
     * <p>
     * If there is no callbackContext, no event is sent but the new scanner list is still recorded.
     */

    public void updateScannerList(List<ScannerDevice> devices) {

        // Display names are unique here, so two devices that report the same type show up as one
        // entry.
        List<String> newList = new ArrayList<String>();
        for (ScannerDevice device : devices) {
            if (!newList.contains(EnumSupport.getScannerDisplayName(device.getType()))) {
                newList.add(EnumSupport.getScannerDisplayName(device.getType()));
            }
        }

        // Only a change in the number of names replaces the stored list and notifies the web view.
        // A different list of the same length is ignored.
        if (this.scannerList == null || newList.size() != this.scannerList.size()) {
            this.scannerList = newList;

            if (callbackContext != null) {
                JSONObject returnObj = new JSONObject();

                JSONArray scannerListJson = new JSONArray(this.scannerList);
                try {
                    returnObj.put("event", "scannerListChanged");
                    returnObj.put("scannerList", scannerListJson);
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, returnObj);
                    pluginResult.setKeepCallback(true);
                    callbackContext.sendPluginResult(pluginResult);
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * @param device sets scanner in plugin
     */
    public final void setActiveScanner(ScannerDevice device) {

        // The previous scanner is switched off before the new one is switched on, so at most one
        // stays active. The device must not be null, since setActive is called on it.
        if (this.activeScanner != device) {
            if (this.activeScanner != null) {
                this.activeScanner.setActive(false);
            }

            this.activeScanner = device;
            this.activeScanner.setActive(true);
        }
    }

    /***
     * @param action: Specifies action name for scanning
     * @param args:   Coradova specific
     * @description: This method returns the action performed during execution
     * registers the callback context used for plugin events
     * checks if action is getScannerList then get the scanner name list
     * checks if action is selectScanner then select the particular scanner from manager
     * checks if action is startScan then start the scanning process
     * checks if action is setUpcEStrict then enable the UpcEStrict scanning process
     * checks if action is setDataBarStrict then enable the DataBarStrict scanning process
     * checks if action is enable then enable scanner and scan events
     * checks if action is disable then disable scanner and scan events
     * @return: returns false for an unsupported action, true otherwise
     */

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {

        boolean returnVal = true;

        // 7 marks an action that is not supported
        int actionToken = 7;
        // Takes the first supported action whose name matches exactly. An unmatched action keeps
        // the default token and ends up in the switch's default, which returns false.
        for (int token : EnumSupport.cachedSupportedActionsValues()) {
            if (EnumSupport.getActionName(token).equals(action)) {
                actionToken = token;
                break;
            }
        }

        switch (EnumSupport.toIndex(actionToken)) {
            /*
                registers the callback context used for plugin events
             */
            case 0:
                // This context is kept for sendScanEvent and updateScannerList. It replaces any
                // context registered earlier.
                this.callbackContext = callbackContext;
                PluginResult screen = new PluginResult(PluginResult.Status.OK);
                // An OK result with keepCallback leaves the JavaScript callback open for later
                // events.
                screen.setKeepCallback(true);
                this.callbackContext.sendPluginResult(screen);

                break;
            /*
                checks if action is getScannerList then get the scanner name list
             */
            case 1:
                // Sends the names recorded by the last updateScannerList call.
                callbackContext.success(new JSONArray(this.scannerList));
                break;
            /*
                checks if action is selectScanner then select the particular scanner from manager
             */
            case 2:
                try {
                    // Throws JSONException when args has no string at index 0. That is answered
                    // with the parse error below.
                    String scannerChoice = args.getString(0);

                    // 3 marks an unknown scanner type
                    int selectedType = 3;
                    // A choice that matches no display name keeps the unknown-type default.
                    for (int type : EnumSupport.cachedCordovaBarcodeScannerTypeValues()) {
                        if (EnumSupport.getScannerDisplayName(type).equals(scannerChoice)) {
                            selectedType = type;
                            break;
                        }
                    }

                    switch (EnumSupport.toIndex(selectedType)) {
                        case 1:
                        case 3:
                            setActiveScanner(scannerManager.activeDevice);
                            break;
                        case 2:
                            callbackContext.error("Unknown scanner type sent to plugin.");
                            // Returns early so that success is not sent after the error.
                            return returnVal;
                        default:
                            // The camera scanner is typed as CordovaScannerDevice, so this cast
                            // holds whenever the camera scanner was set during initialize.
                            setActiveScanner(scannerManager.cordovaDevice);
                            ((CordovaScannerDevice)activeScanner).setCallback(this);
                            break;
                    }

                    callbackContext.success();
                } catch (JSONException e) {
                    callbackContext.error("error parsing input");
                }
                break;
            /*
                checks if action is disable then disable scanner and scan events
             */
            case 3:
                this.eventsEnabled = false;
                if (activeScanner != null) activeScanner.disable();
                callbackContext.success();
                callbackContext.success();
                break;
            /*
                checks if action is enable then enable scanner and scan events
                 */
            case 4:
                this.eventsEnabled = true;
                if (activeScanner != null) activeScanner.enable();
                callbackContext.success();
                callbackContext.success();
                break;
            /*
                checks if action is startScan then start the scanning process
             */
            case 5:

                // With no argument the timeout stays null. A non-numeric first argument becomes 0.
                Long scanTimeout = null;
                if (args.length() > 0) {
                    scanTimeout = args.optLong(0, 0);
                }
                // Only Cordova devices can start a scan on request. Success is reported either
                // way.
                if (activeScanner instanceof CordovaScannerDevice) {
                    ((CordovaScannerDevice)activeScanner).startScan(cordova, this, scanTimeout);
                }
                callbackContext.success();
                break;
            /*
                checks if action is setDataBarStrict then enable the DataBarStrict scanning process
             */
            case 8:
                if (activeScanner != null) activeScanner.setDataBarStrict(true);
                callbackContext.success();

                break;
            /*
               checks if action is setUpcEStrict then enable the UpcEStrict scanning process
             */
            case 7:
                if (activeScanner instanceof CordovaScannerDevice) {
                    ((CordovaScannerDevice)activeScanner).setUpcEStrict(true);
                }
                callbackContext.success();
                break;
            /*
                checks is key event against innowi device
             */
            case 9:
                // Key events are forwarded only when the device manufacturer matches and a scanner
                // is active.
                if (activeScanner != null && Build.MANUFACTURER.equals("Innowi"))
                    try {

                        // A missing argument, or one that is not a KeyEvent, is caught below.
                        activeScanner.onKeyEvent((KeyEvent) args.get(0));

                    } catch (Exception e) {
                        e.getMessage();
                        callbackContext.error("Not an innowi device");
                    }
                else {
                    callbackContext.error("Not an innowi device.");
                }
                callbackContext.success();

                break;
            /*
                enables the active scanner without touching scan events
             */
            case 10:
                if (activeScanner != null) activeScanner.enable();
                callbackContext.success();
                break;
            /*
                disables the active scanner without touching scan events
             */
            case 11:
                if (activeScanner != null) activeScanner.disable();
                callbackContext.success();
                break;

            default:
                returnVal = false;
                break;
        }

        return returnVal;
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Cleared so that no event is sent until the web view registers a context. The scanner
        // list recorded below is therefore stored without an event.
        this.callbackContext = null;

        ScannerManager manager = new ScannerManager();
        scannerManager = manager;
        Activity activity = cordova.getActivity();
        // The manager's list is created only if it does not exist yet, so devices are added to it
        // rather than replacing it.
        if (manager.devices == null) {
            manager.devices = new ArrayList<>();
        }
        manager.pluginHost = this;
        manager.pluginHandle = this;

        List<ScannerDevice> hardwareScanners = new ArrayList<>();
        hardwareScanners.add(new ZebraBarcodePlugin());
        hardwareScanners.add(new HoneywellScanner());
        hardwareScanners.add(new SeuicBarcodePlugin());
        hardwareScanners.add(new InnowiScanner());
        hardwareScanners.add(new UrovoBarcodePlugin());
        hardwareScanners.add(new RhinoBarcodePlugin());

        List<CordovaScannerDevice> cameraScanners = new ArrayList<>();
        cameraScanners.add(new CordovaBarcodeScanner());

        // Use the first hardware scanner available on this device
        for (ScannerDevice device : hardwareScanners) {
            // List order sets priority: each device is initialized and checked in turn until one
            // is available.
            device.attach(activity);
            if (!device.isAvailable()) {
                // Unavailable devices report to the manager and are not added to the scanner list.
                device.setController(manager);
                continue;
            }
            device.getClass().getSimpleName();
            manager.devices.add(device);
            manager.activeDevice = device;
            device.setResultListener(this);
            device.setDataBarStrict(false);
            // Only the first available hardware scanner is kept; the rest are never initialized.
            break;
        }

        // Use the first camera scanner available on this device
        for (CordovaScannerDevice device : cameraScanners) {
            device.attach(activity);
            if (!device.isAvailable()) {
                continue;
            }
            // Only the first available camera scanner becomes the manager's camera scanner.
            manager.devices.add(device);
            manager.cordovaDevice = device;
            device.setResultListener(this);
            device.setUpcEStrict(false);
            break;
        }

        updateScannerList(manager.devices);
        // The camera scanner is active by default. Without one, activeScanner stays null until
        // selectScanner picks the device scanner.
        CordovaScannerDevice activeDevice = scannerManager.cordovaDevice;
        if (activeDevice != null) {
            setActiveScanner(activeDevice);
        }

        // On this manufacturer the web view's key events go to the active scanner.
        if (Build.MANUFACTURER.equals("Innowi")) {
            webView.getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (activeScanner != null) {
                        activeScanner.onKeyEvent(event);
                    }
                    // Returns true even with no active scanner, so every key event on the web view
                    // is consumed.
                    return true;
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Lifecycle calls reach the active scanner only if it implements ScanActivityListener.
        if (activeScanner != null && activeScanner instanceof ScanActivityListener) {
            ((ScanActivityListener) activeScanner).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activeScanner != null && activeScanner instanceof ScanActivityListener) {
            ((ScanActivityListener) activeScanner).onDestroy(cordova.getActivity());
        }
    }

    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
        if (activeScanner != null && activeScanner instanceof ScanActivityListener) {
            ((ScanActivityListener) activeScanner).onPause(cordova.getActivity());
        }
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
        if (activeScanner != null && activeScanner instanceof ScanActivityListener) {
            ((ScanActivityListener) activeScanner).onResume(cordova.getActivity());
        }
    }
}
