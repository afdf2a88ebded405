/*
 * Exposes barcode scanning to React Native JavaScript as a native module. initialize builds a
 * ScannerManager and registers at most one available device scanner and at most one available
 * hardware scanner. It then publishes their type names to JS and makes the hardware scanner
 * current when there is one. The currentScanner field receives every enable, disable, key and
 * option call from JS, and setCurrentScanner keeps at most one scanner active. Scans arrive
 * through barcodeScanReceived and go to JS as "scanned" events only while enabled is true;
 * activity results and host lifecycle calls reach the current scanner only when it is an
 * ActivityAwareScanner.
 */
package com.miroro.wmbarcode.react;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

import barcode.scanner.ActivityAwareScanner;
import barcode.scanner.scanners.BarcodeScanListener;
import barcode.scanner.scanners.BarcodeScanner;
import barcode.scanner.scanners.ScannerManager;
import barcode.scanner.scanners.HardwareScanner;
import barcode.scanner.scanners.ScannerListListener;
import barcode.scanner.scanners.ScannerFactory;
import barcode.scanner.scanners.ImagerScanner;
import barcode.scanner.scanners.CameraScanner;
import barcode.scanner.scanners.ScannerCallback;
import barcode.scanner.scanners.LaserScanner;
import barcode.scanner.scanners.DataWedgeScanner;
import barcode.scanner.scanners.SnapScanner;
import enums.ScannerTypes;

public class WMBarcodeModule extends ReactContextBaseJavaModule implements LifecycleEventListener, BarcodeScanListener, ScannerCallback, ScannerListListener {
  private static final String TAG = "ReactWMBarocdeModule";

  private ReactApplicationContext reactContext;
  /**
   * The scanner that receives lifecycle, key and option calls; it stays null until initialize
   * finds a hardware scanner or setScanner picks one.
   */
  private BarcodeScanner currentScanner;
  private ScannerManager scannerManager;
  /**
   * Last list of scanner type names sent to JS; it is null until scannerListChanged first runs,
   * and getScannerList reads it directly.
   */
  private List<String> scannerList;
  /**
   * Gates the forwarding of scans to JS; enable and disable set it, and it starts true so scans
   * flow before either is called.
   */
  private Boolean enabled = true;

  /**
   * Registered in initialize so activity results are handed to the current scanner when that
   * scanner handles them.
   */
  private BaseActivityEventListener activityListener = new BaseActivityEventListener() {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      if (currentScanner != null && currentScanner instanceof ActivityAwareScanner) {
        ((ActivityAwareScanner) currentScanner).onActivityResult(requestCode, resultCode, data);
      }
    }
  };

  public WMBarcodeModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    // JavaScript finds the module under this name in NativeModules.
    return "WMBarcodeScanner";
  }

  // Initialize the Scanner Manager
  @Override
  public void initialize() {
   scannerManager = new ScannerManager();
   getCurrentActivity();
   // The manager may already hold a list, so one is created only when none exists; the
   // registrations below append to it.
   if (scannerManager.scanners == null) {
     scannerManager.scanners = new ArrayList<>();
   }
   // Both listener fields point back at this module, so list changes and scans reported at manager
   // level are also handled here.
   scannerManager.scannerListListener = this;
   scannerManager.scanListener = this;

   // Only the first available scanner of each group is registered
   List<BarcodeScanner> deviceScanners = new ArrayList<>();
   deviceScanners.add(new ImagerScanner());
   deviceScanners.add(new LaserScanner());
   deviceScanners.add(new CameraScanner());
   deviceScanners.add(new DataWedgeScanner());
   deviceScanners.add(new SnapScanner());
   List<HardwareScanner> hardwareScanners = new ArrayList<>();
   hardwareScanners.add(new ScannerFactory());

   // Candidates are tried in the order they were added and the loop stops at the first available
   // one. For example, if the laser and camera scanners are both available and the imager is not,
   // only the laser becomes deviceScanner.
   for (BarcodeScanner scanner : deviceScanners) {
     scanner.init(reactContext);
     // An unavailable scanner is given the manager reference but is neither added to scanners nor
     // made deviceScanner.
     if (!scanner.isAvailable()) {
       scanner.setScannerManager(scannerManager);
       continue;
     }
     scannerManager.scanners.add(scanner);
     scannerManager.deviceScanner = scanner;
     scanner.setScanListener(this);
     // The chosen device scanner starts with this option set to false; JS can change it later
     // through setGS1BarcodeToUnprocessed once that scanner is current.
     scanner.setGS1BarcodeToUnprocessed(false);
     break;
   }

   // Follows the same first-available rule, but unavailable hardware scanners are skipped without
   // being given the manager reference.
   for (HardwareScanner scanner : hardwareScanners) {
     scanner.init(reactContext);
     if (!scanner.isAvailable()) {
       continue;
     }
     scannerManager.scanners.add(scanner);
     scannerManager.hardwareScanner = scanner;
     scanner.setScanListener(this);
     scanner.setUPCEValueToUnprocessed(false);
     break;
   }

   // Called directly once, so JS gets the initial names and this.scannerList is filled before
   // getScannerList is used.
   scannerListChanged(scannerManager.scanners);

   // The hardware scanner is preferred at start; without one, currentScanner stays null until
   // setScanner picks the device scanner.
   if (scannerManager.hardwareScanner != null) {
     setCurrentScanner(scannerManager.hardwareScanner);
   }

    // Registered after the scanners are set up, so lifecycle callbacks find currentScanner already
    // decided.
    reactContext.addActivityEventListener(activityListener);
    reactContext.addLifecycleEventListener(this);
  }

  @Override
  public void onHostResume() {
    // Only ActivityAwareScanner instances get host lifecycle calls, each passed the current
    // activity, which may be null; pause and destroy below follow the same rule.
    if (currentScanner != null && currentScanner instanceof ActivityAwareScanner) {
      ((ActivityAwareScanner) currentScanner).onHostResume(getCurrentActivity());
    }
  }

  @Override
  public void onHostPause() {
    if (currentScanner != null && currentScanner instanceof ActivityAwareScanner) {
      ((ActivityAwareScanner) currentScanner).onHostPause(getCurrentActivity());
    }
  }

  @Override
  public void onHostDestroy() {
    if (currentScanner != null && currentScanner instanceof ActivityAwareScanner) {
      ((ActivityAwareScanner) currentScanner).onHostDestroy(getCurrentActivity());
    }
  }



  @Override
  public void barcodeScanReceived(String message, String type) {
    // While disabled, scans from the hardware and from mockScan are dropped, not queued.
    if (enabled) {
      WritableMap params = Arguments.createMap();
      params.putString("value", message);
      params.putString("type", type);

      // Emitted on the global device event emitter, so JS listens for "scanned" and gets an object
      // with value and type.
      this.reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("scanned", params);
    }

  }


  // Data received as a mock request from JS.
  @ReactMethod
  public void mockScan(ReadableMap message) {
    // The scan is forwarded only when both strings are non-null, and it then passes the same
    // enabled check as a real scan.
    if (message != null) {
      String code = message.getString("barcode");
      String type = message.getString("type");
      if (code != null && type != null) {
        barcodeScanReceived(code, type);
      }
    }
  }

  // Disable the react bridge and it's components from the scanner
  // Stops current scanner from scanning
  @ReactMethod
  public void disable(Promise promise) {
    // The flag is cleared first, so scans reported while the scanner is stopping are no longer
    // emitted.
    enabled = false;
    disableScanner(promise);
  }

  // Re-enable the react bridge and it's components to the scanner
  // Restarts the current scanner
  @ReactMethod
  public void enable(Promise promise) {
    enabled = true;
    enableScanner(promise);
  }

  @ReactMethod
  public void getScannerList(Promise promise){
    // Returns the names from the last scannerListChanged call, one entry per distinct scanner
    // type.
    promise.resolve(Arguments.fromArray(scannerList.toArray(new String[0])));
  }

  // Stops the current scanner from scanning
  @ReactMethod
  private void disableScanner(Promise promise) {
    // With no current scanner the promise still resolves, so JS gets the same answer for a stop
    // and for a no-op.
    if (currentScanner != null) {
      currentScanner.disable();
    }
    promise.resolve(null);
  }

  // Restarts the current scanner
  @ReactMethod
  private void enableScanner(Promise promise) {
    if (currentScanner != null) {
      currentScanner.enable();
    }
    promise.resolve(null);
  }

  @ReactMethod
  public void setScanner(String type, Promise promise) {
    // 5 is used when no scanner type matches the given name
    int t = 5;
    // Compares each type's name with the JS string using case-sensitive equals; the first match
    // wins.
    for (int i : ScannerTypes.values()) {
      if (ScannerTypes.getScannerName(i).equals(type)) {
        t = i;
        break;
      }
    }
    // The switch is on ScannerTypes.ordinal(t), not on t: case 1 selects the device scanner, case
    // 4 rejects the name, and every other ordinal is handled as a hardware request.
    switch (ScannerTypes.ordinal(t)) {
      case 1:
        setCurrentScanner(scannerManager.deviceScanner);
        promise.resolve(null);
        break;
      case 4:
        promise.reject("Unknown scanner type sent to plugin: ", type);
        break;
      default:
        if (scannerManager.hardwareScanner == null) {
          promise.reject("Hardware scanner not available: ", type);
          break;
        }
        setCurrentScanner(scannerManager.hardwareScanner);
        // Only this path registers the module as the hardware scanner's ScannerCallback, and it
        // registers it again each time a hardware type is chosen.
        scannerManager.hardwareScanner.setScannerCallback(this);
        promise.resolve(null);
        break;
    }
  }

  // Sets the current scanner
  private void setCurrentScanner(BarcodeScanner scanner) {
    // Choosing the scanner that is already current does nothing; otherwise the old scanner is
    // deactivated before the new one is activated, so at most one is active.
    if (currentScanner != scanner) {
      if (currentScanner != null) {
        currentScanner.setActive(false);
      }
      currentScanner = scanner;
      scanner.setActive(true);
    }
  }

  // Forwards volume button key events to the current scanner
  @ReactMethod
  private void scanWithVolumeButtons(Promise promise, KeyEvent event) {
    // When nothing is selected yet, the promise is rejected with the event's text as its second
    // argument.
    if (currentScanner == null) {
      promise.reject("Current scanner not set. Need to set scanner first", event.toString());
    } else {
      currentScanner.onKeyEvent(event);
      promise.resolve(null);
    }
  }

  // Lets the current scanner pass GS1 barcodes on unprocessed
  @ReactMethod
  private void setGS1BarcodeToUnprocessed(boolean unprocessed, Promise promise) {
    if (currentScanner != null) {
      currentScanner.setGS1BarcodeToUnprocessed(unprocessed);
    }
    promise.resolve(null);
  }

  @ReactMethod
  private void setUPCEValueToUnProcessed(Promise promise) {
    // Only hardware scanners take the UPC-E option; for other scanners the call resolves without
    // effect, and JS can only set the flag to true here.
    if (currentScanner instanceof HardwareScanner) {
      ((HardwareScanner)currentScanner).setUPCEValueToUnprocessed(true);
    }
    promise.resolve(null);
  }

  @ReactMethod
  public void startScan(Integer toggle, Promise promise) {
    // toggle is passed on unchanged with the current activity; scanners that are not hardware
    // ignore the request, but the promise still resolves.
    if (currentScanner instanceof HardwareScanner) {
      ((HardwareScanner)currentScanner).startScan(getCurrentActivity(), toggle);
    }
    promise.resolve(null);
  }

  @Override
  public void scannerTimedOut() {
    // Sent with no payload, so JS listeners receive null.
    this.reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit("cameraScannerTimedOut", null);
  }

  @Override
  public void scannerListChanged(List<BarcodeScanner> scannerList) {
    List<String> list = new ArrayList<>();

    if (scannerList != null) {
      for (BarcodeScanner scanner : scannerList) {
        // Duplicate names are dropped, so three scanners whose types map to names A, A and B give
        // the list [A, B].
        if(!list.contains(ScannerTypes.getScannerName(scanner.getType()))) {
          list.add(ScannerTypes.getScannerName(scanner.getType()));
        }
      }
    }

    /**
     * Check to see if we need to send a new list
     */
    if (this.scannerList == null || !list.equals(this.scannerList)) {
      // The lists are compared by their names in order, so any change of names sends an event.
      this.scannerList = list;
      // This local array shadows the field, which has already been updated above.
      String[] scannerList = list.toArray(new String[0]);
      this.reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("scannerListChanged", Arguments.fromArray(scannerList));
    }

  }
}
