package sdk.core.detector.cache;

import app.scan.gs1.DecodedBarcode;

/** The last code sent to the resolver from one source, and when it was last seen (DMSDetectorView.requestResolution). */
public class CachedDetection {
    public final DecodedBarcode barcode;
    public long lastSeen = System.currentTimeMillis();
    public long cacheMillis = 2000;

    public CachedDetection(DecodedBarcode barcode) {
        this.barcode = barcode;
    }
}
