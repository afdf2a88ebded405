package barcode.ssi;

/** Receives the events of an SsiScanner: the event code, the data, its symbology and the raw bytes in hex. */
public interface ScannerListener {
    void onEvent(int event, String data, String symbology, String hex);
}
