/*
 * Subclass adding no behaviour; its constructors rebuild a DecodedBarcode from a string or another
 * instance's payload.
 */
package app.scan.gs1;

public class SimpleDecodedBarcode extends DecodedBarcode
{
    /**
     * Re-parses the other barcode's payload rather than sharing its decoder or symbol.
     */
    public SimpleDecodedBarcode(DecodedBarcode other)
    {
        super(other.symbol.payload);
    }

    public SimpleDecodedBarcode(String other)
    {
        super(other);
    }

    /**
     * The flag is ignored.
     */
    public SimpleDecodedBarcode(String other, boolean flag)
    {
        super(other);
    }
}
