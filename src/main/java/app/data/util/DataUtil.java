package app.data.util;

import com.lanletra.electrode.util.logging.BaseLogger;

/**
 * Static holders that the application sets in onCreate for code that has no component at hand.
 */
public final class DataUtil {
    public static BaseLogger logger;
    public static Object sessionFactory;

    /**
     * A camera barcode detector over Google's vision API that reports the given symbologies.
     */
    public static barcode.scanner.BarcodeDetector2 createGoogleDetector(android.content.Context context, barcode.scanner.BarcodeResult.Symbology... symbologies) {
        java.util.Set<barcode.scanner.BarcodeResult.Symbology> enabled = java.util.EnumSet.noneOf(barcode.scanner.BarcodeResult.Symbology.class);
        java.util.Collections.addAll(enabled, symbologies);
        return new com.lanletra.electrode.scanner.google.GoogleDetector(context, enabled);
    }
}
