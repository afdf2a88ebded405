package app.scan.gs1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.scan.gs1.DecodedBarcode.SymbologyType;
import reader.core.Reader2;

import org.junit.Test;

/** What a scan's decoded result gives the app, by the GS1 rules of its symbology. */
public class DecodedBarcodeTest {

    @Test
    public void retailCodesGiveTheirGtinAndTheFormsItStandsIn() {
        DecodedBarcode upcA = new DecodedBarcode("Barcode.UPCA.DEFAULT.v0.036000291452");
        assertEquals(Reader2.ImageSymbology.Image_1D_UPCA, upcA.type);
        assertEquals("00036000291452", upcA.getValue(SymbologyType.GTIN_14));
        assertEquals("036000291452", upcA.getValue(SymbologyType.UPC_A));
        assertEquals("0036000291452", upcA.getValue(SymbologyType.EAN_13));
        assertNull(upcA.getValue(SymbologyType.EAN_8));
        assertEquals("UPC A: 036000291452", upcA.getValue(SymbologyType.Description));

        // an EAN-8 is padded to the GTIN-14 and kept whole as EAN-8; it is no EAN-13
        DecodedBarcode ean8 = new DecodedBarcode("Barcode.EAN8.DEFAULT.v0.96385074");
        assertEquals("00000096385074", ean8.getValue(SymbologyType.GTIN_14));
        assertEquals("96385074", ean8.getValue(SymbologyType.EAN_8));
        assertEquals("0000096385074", ean8.getValue(SymbologyType.EAN_13));

        // a variable-measure (prefix 2) EAN-13 gives the item and price part, and no UPC-A
        DecodedBarcode weighed = new DecodedBarcode("Barcode.EAN13.DEFAULT.v0.2012345012349");
        assertEquals("12345012349", weighed.getValue(SymbologyType.VariableMeasure));
        assertNull(weighed.getValue(SymbologyType.UPC_A));
    }

    @Test
    public void otherCodesGiveTheirDataAndNoGtinUnlessTheyCarryOne() {
        DecodedBarcode code128 = new DecodedBarcode("Barcode.CODE128.DEFAULT.v0.00012345678905");
        assertEquals("00012345678905", code128.getValue(SymbologyType.GTIN_14));
        assertEquals("00012345678905", code128.getValue(SymbologyType.Code_128));
        assertNull(code128.getValue(SymbologyType.Code_39));

        // a QR code gives its whole result, its text kept whole, dots included; it has no UPC-A
        String read = "Barcode.QRCODE.DEFAULT.v0.https://example.com/a.b";
        DecodedBarcode qr = new DecodedBarcode(read);
        assertEquals(Reader2.ImageSymbology.Image_QRCode, qr.type);
        assertEquals(read, qr.getValue(SymbologyType.QRCode));
        assertEquals(read, qr.getValue(SymbologyType.Unstructured_Data));
        assertEquals("QR Code: https://example.com/a.b", qr.getValue(SymbologyType.Description));
        assertNull(qr.getValue(SymbologyType.PDF417));
    }
}
