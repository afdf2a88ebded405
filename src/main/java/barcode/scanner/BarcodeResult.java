/*
 * Immutable, serializable pair of decoded barcode text and its symbology.
 */
package barcode.scanner;

import java.io.Serializable;

public class BarcodeResult implements Serializable {
    private static final long serialVersionUID = -9004749460700980699L;
    /**
     * A non-null placeholder result with UNKNOWN symbology and empty text.
     */
    public static final BarcodeResult EMPTY = new BarcodeResult(Symbology.UNKNOWN, "");
    public final String text;
    public final Symbology symbology;

    public enum Symbology {
        QR_CODE,
        UPC_A,
        UPC_E,
        EAN_8,
        EAN_13,
        CODE_128,
        CODE_93,
        CODE_39,
        ITF_14,
        GS1_DATABAR,
        GS1_DATABAR_EXPANDED,
        UNKNOWN
    }

    public BarcodeResult(Symbology symbology, String text) {
        // Null text is stored as "", so text is never null; symbology is stored as given and may
        // be null.
        this.text = text == null ? "" : text;
        this.symbology = symbology;
    }

    @Override
    public String toString() {
        // For example, text "ABC" with QR_CODE renders as "ABC (QR_CODE)".
        return this.text + " (" + this.symbology + ")";
    }
}
