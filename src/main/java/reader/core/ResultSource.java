/*
 * Supplies decoded barcodes, both in-progress partial results and final results.
 */
package reader.core;

import java.util.List;

import app.scan.gs1.DecodedBarcode;

public interface ResultSource {

    List<DecodedBarcode> getPartialResults();

    List<DecodedBarcode> getResults();

}
