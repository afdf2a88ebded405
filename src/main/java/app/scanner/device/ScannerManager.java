/*
 * Makes the first non-camera device offered with a true flag the active scanner. It records that
 * device in devices, points its results at the shared plugin handle and passes the updated list to
 * the plugin host. Camera devices are refused, and later offers are ignored once an active device
 * exists.
 */
package app.scanner.device;

import com.miroro.barcodescanner.plugin.WMBarcodeScannerPlugin;

import java.util.List;

/**
 * This class manages the decision on which scanner to activate
 */
public class ScannerManager
{

    public ScannerDevice activeDevice;
    /**
     * Must be assigned before addDevice accepts a device, because it is used there without a null
     * check.
     */
    public List<ScannerDevice> devices;
    public CordovaScannerDevice cordovaDevice;
    public PluginHandle pluginHandle;
    public ScannerPluginMarker pluginHost;

    public void addDevice(final ScannerDevice device, boolean boo)
    {
        if (device instanceof CordovaScannerDevice) return;

        if (activeDevice == null && boo)
        {
            activeDevice = device;
            devices.add(device);
            device.setResultListener(pluginHandle);
            if (pluginHost != null) ((WMBarcodeScannerPlugin) pluginHost).updateScannerList(devices);
        }
    }

    public ScannerManager() {

    }
}
