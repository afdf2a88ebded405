package com.miroro.barcodescanner.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.miroro.cordova.barcodescanner.TalbemexScannerActivity;
import com.miroro.sparkdriver.features.home.HomeActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import standin.server.StandInTest;

/**
 * The scanner plug-in loaded by a Cordova host over the driver's screen: the hand-held scanner that
 * DataWedge reports is taken, and its scans reach the page as "scanned" events; so do the camera
 * scanner's, when its scanner screen finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerPluginTest extends StandInTest {
    HomeActivity home;
    /** What the page's JavaScript callbacks received, in order. */
    final List<String> page = new ArrayList<>();
    final List<Intent> started = new ArrayList<>();
    /** The host's web view, as far as the plug-in uses it: its view, and the results it hands the page. */
    final CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(CordovaWebView.class.getClassLoader(),
            new Class<?>[] {CordovaWebView.class}, (proxy, method, args) -> {
                if (method.getName().equals("getView")) return home.getWindow().getDecorView();
                if (method.getName().equals("sendPluginResult")) page.add(((PluginResult) args[0]).getMessage());
                return null;
            });

    /** The host opens the plug-in over the driver's home screen, and the page opens its event channel. */
    WMBarcodeScannerPlugin loadPlugin() throws Exception {
        home = signInHome("dana.reyes@example.com", "Spark#2026");
        WMBarcodeScannerPlugin plugin = new WMBarcodeScannerPlugin();
        plugin.privateInitialize("WMBarcodeScanner", new CordovaInterfaceImpl(home) {
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) { started.add(intent); }
        }, webView, new CordovaPreferences());
        plugin.execute("setMessageChannel", new JSONArray(), new CallbackContext("events", webView));
        return plugin;
    }

    JSONObject lastEvent() throws Exception {
        return new JSONObject(page.get(page.size() - 1));
    }

    @Test
    public void aZebraScanReachesThePageAsAScannedEvent() throws Exception {
        WMBarcodeScannerPlugin plugin = loadPlugin();

        // DataWedge answers the plug-in's enumeration: a 2D imager is attached
        home.sendBroadcast(new Intent("com.motorolasolutions.emdk.datawedge.api.ACTION_ENUMERATEDSCANNERLIST")
                .putExtra("DWAPI_KEY_ENUMERATEDSCANNERLIST", new String[] {"2D Barcode Imager"}));
        idle(0);
        JSONObject listed = lastEvent();
        assertEquals("scannerListChanged", listed.getString("event"));
        assertTrue(listed.getJSONArray("scannerList").toString().contains("\"2D Barcode Imager\""));

        // the page picks it, and the driver scans a GS1 DataBar label: its GTIN reaches the page
        plugin.execute("setScanner", new JSONArray().put("2D Barcode Imager"), new CallbackContext("select", webView));
        home.sendBroadcast(new Intent("com.miroro.scanner.SCANNED").addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("com.symbol.datawedge.data_string", "0100012345678905")
                .putExtra("com.symbol.datawedge.label_type", "LABEL-TYPE-GS1-DATABAR"));
        idle(0);
        JSONObject scanned = lastEvent();
        assertEquals("scanned", scanned.getString("event"));
        assertEquals("00012345678905", scanned.getJSONObject("scanData").getString("value"));
        assertEquals("LABEL-TYPE-GS1-DATABAR", scanned.getJSONObject("scanData").getString("type"));

        // the driver leaves the app and comes back, then scans one label: it reaches the page once
        plugin.onPause(false);
        plugin.onResume(false);
        int before = page.size();
        home.sendBroadcast(new Intent("com.miroro.scanner.SCANNED").addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("com.symbol.datawedge.data_string", "036000291452")
                .putExtra("com.symbol.datawedge.label_type", "LABEL-TYPE-UPCA"));
        idle(0);
        assertEquals(before + 1, page.size());
        assertEquals("036000291452", lastEvent().getJSONObject("scanData").getString("value"));
    }

    @Test
    public void aHandHeldFoundAtStartIsListedAndItsScansComeTrimmed() throws Exception {
        ShadowBuild.setManufacturer("SEUIC");
        WMBarcodeScannerPlugin plugin = loadPlugin();
        plugin.execute("getScannerList", new JSONArray(), new CallbackContext("list", webView));
        assertTrue(page.get(page.size() - 1).contains("\"2D Barcode Imager\""));

        plugin.execute("setScanner", new JSONArray().put("2D Barcode Imager"), new CallbackContext("select", webView));
        home.sendBroadcast(new Intent("com.android.server.scannerservice.broadcast")
                .putExtra("scannerdata", " 036000291452\n").putExtra("codetype", "LABEL-TYPE-UPCA"));
        idle(0);
        assertEquals("036000291452", lastEvent().getJSONObject("scanData").getString("value"));
        assertEquals("LABEL-TYPE-UPCA", lastEvent().getJSONObject("scanData").getString("type"));
    }

    @Test
    public void withNoScannerPickedThePagesScannerSwitchesAreAnswered() throws Exception {
        // no camera, so no scanner is active until the page picks one
        WMBarcodeScannerPlugin plugin = loadPlugin();
        for (String action : new String[] {"disable", "enable", "setGS1BarcodeToUnprocessed", "disableScanner", "enableScanner"}) {
            assertTrue(plugin.execute(action, new JSONArray(), new CallbackContext(action, webView)));
            assertEquals("\"OK\"", page.get(page.size() - 1));
        }
    }

    @Test
    public void theCameraScannersResultReachesThePageByItsRules() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        WMBarcodeScannerPlugin plugin = loadPlugin();
        plugin.execute("setScanner", new JSONArray().put("Camera Scanner"), new CallbackContext("select", webView));
        plugin.execute("startScan", new JSONArray().put(30), new CallbackContext("scan", webView));
        assertEquals(TalbemexScannerActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(30L, started.get(0).getLongExtra("com.miroro.cordova.barcodescanner.INPUT.TIMEOUT", 0));

        // the scanner screen read a UPC-E: the page gets its six digits, not the whole result path
        plugin.onActivityResult(9080, Activity.RESULT_OK, new Intent("com.miroro.cordova.barcodescanner.RESULT")
                .putExtra("com.miroro.cordova.barcodescanner.RESULT.VALUE", "Barcode.UPCE.DEFAULT.v0.01234565")
                .putExtra("com.miroro.cordova.barcodescanner.RESULT.TYPE", "UPC E"));
        JSONObject scanned = lastEvent().getJSONObject("scanData");
        assertEquals("123456", scanned.getString("value"));
        assertEquals("LABEL-TYPE-UPCE0", scanned.getString("type"));

        // a scan that timed out tells the page so
        plugin.onActivityResult(9080, Activity.RESULT_OK, new Intent("com.miroro.cordova.barcodescanner.cordova.TIMED_OUT"));
        assertEquals("cameraScannerTimedOut", lastEvent().getString("event"));
    }
}
