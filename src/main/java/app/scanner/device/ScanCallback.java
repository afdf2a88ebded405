package app.scanner.device;

/**
 * Notified when a camera scan times out.
 */
public interface ScanCallback
{

}
