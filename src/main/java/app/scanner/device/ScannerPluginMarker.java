package app.scanner.device;

/**
 * Marker interface for scanner plugins.
 */
public interface ScannerPluginMarker {
}
