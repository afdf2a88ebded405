package app.scanner.device;

/**
 * Interface for the receiving calls from all devices
 */
public interface PluginHandle
{
    void sendScanEvent(String scanData, String scanType);

}
