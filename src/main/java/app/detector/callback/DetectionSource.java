/*
 * Contract for a barcode source: detect and detectAll turn a ResultSource into decoded barcodes,
 * and setListener receives resolved results.
 */
package app.detector.callback;

import java.util.List;

import app.scan.gs1.DecodedBarcode;
import app.core.reader.resolver.ResolveResult;
import reader.core.ResultSource;

public interface DetectionSource {
    List<DecodedBarcode> detect(ResultSource detected);

    void setListener(ResolveResult listener);

    List<DecodedBarcode> detectAll(ResultSource detected);

}
