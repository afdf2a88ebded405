package app.scanner;

/** Receiver of the scans of a DecoderController; the Rhino plug-in takes them through handleScanResult. */
public interface ScanListener {
}
