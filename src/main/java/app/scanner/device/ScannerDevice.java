package app.scanner.device;

import android.content.Context;
import android.view.KeyEvent;

/**
 * Generic interface for scanning and managing a physical or used based scan event
 */
public interface ScannerDevice
{

    /**
     * Attach the scanner into the calling class
     * @param context the given context
     */
    void attach(Context context);

    /**
     * Get the type of scan for this device
     * @return the int for the type
     */
    int getType();

    /**
     * Sets the active flag for this object
     */
    void setActive(boolean active);

    /**
     * Set the controller for the actual device
     */
    void setController(ScannerManager controller);

    /**
     * Set the plugin handle that will receive the result.
     */
    void setResultListener(PluginHandle listener);

    /**
     * Enable the camera/laser
     */
    void enable();

    /**
     * Disable the controller from scanning
     */
    void disable();

    /**
     * Must not be null: the camera scanner unboxes it when a DataBar result arrives. When false,
     * that scanner shortens DataBar codes starting with 01 to 14 characters. The hardware scanners
     * ignore the flag.
     */
    void setDataBarStrict(Boolean dataBarStrict);

    /**
     * How to handle a key event from a hardware scan.
     */
    boolean onKeyEvent(KeyEvent event);

    /**
     * Returns false if the device is unavailable
     * @return true if the device is available
     */
    boolean isAvailable();
}
