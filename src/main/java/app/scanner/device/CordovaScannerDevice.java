package app.scanner.device;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

/**
 * Scanner device that starts a camera scan through Cordova.
 */
public interface CordovaScannerDevice extends ScannerDevice
{

    void setUpcEStrict(Boolean upcEStrict);

    /**
     * The timeout is passed to the scan only when it is non-null and positive.
     */
    void startScan(CordovaInterface activity, CordovaPlugin plugin, Long timeout);

    void setCallback(ScanCallback callback);
}
