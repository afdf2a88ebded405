// The scanner SDK's reading of a decoded result path "Category.SYMBOLOGY.Namespace.version.payload"
// (as ReaderBarcode builds it, e.g. "Barcode.EAN13.DEFAULT.v0.4006381333931"); rawData and value are
// the whole path (read again by PayloadInfo and DataBarInfo), getValue() and data its payload;
// watermark payloads carry their fields separated by '-'. Written from the callers in app.scan and the SDK.
package app.scan.barcode;

public class BarcodeInfo
{
    public final String text;
    public final String category;
    public final String symbology;
    public final String namespace;
    public final String version;
    public final String payload;
    public final String rawData;
    public final String value;
    public final String data;
    public final String code;
    public final String identifier;
    public final String country;
    public final String type;
    public final int subtype;
    private final String[] fields;
    private final boolean valid;

    public BarcodeInfo(String text)
    {
        this.text = text != null ? text : "";
        String[] parts = this.text.split("\\.", 5);
        valid = parts.length == 5;
        category = valid ? parts[0] : "";
        symbology = valid ? parts[1] : "";
        namespace = valid ? parts[2] : "";
        String v = valid ? parts[3] : "";
        int sep = v.indexOf('_');
        version = sep < 0 ? v : v.substring(0, sep);
        subtype = sep < 0 || !v.substring(sep + 1).matches("[0-9]+") ? 0 : Integer.parseInt(v.substring(sep + 1));
        payload = valid ? parts[4] : this.text;
        rawData = this.text;
        value = this.text;
        data = payload;
        code = payload;
        identifier = payload;
        country = namespace;
        type = symbology;
        fields = payload.split("-");
    }

    public boolean isValid() { return valid && !payload.isEmpty(); }
    public boolean isUnsupported() { return !isValid() || symbology.equals("OTHER"); }
    public boolean isRejected() { return !isValid() || isRestrictedWatermark(); }
    public int getSubtype() { return subtype; }
    public String getValue() { return payload; }

    public boolean isBarcode() { return category.equals("Barcode"); }
    public boolean isImageWatermark() { return category.equals("Image"); }
    public boolean isAudio() { return category.equals("Audio"); }
    /** A private watermark: read, but its content is not handed out. */
    public boolean isRestrictedWatermark() { return isImageWatermark() && namespace.equals("PRIVATE"); }

    public boolean isQrCode() { return isBarcode() && symbology.equals("QRCODE"); }
    public boolean isPdf417() { return isBarcode() && symbology.equals("PDF417"); }
    public boolean isCode39() { return isBarcode() && symbology.equals("CODE39"); }
    public boolean isCode128() { return isBarcode() && symbology.equals("CODE128"); }
    public boolean isItf() { return isBarcode() && symbology.startsWith("ITF"); }
    public boolean isEan13() { return isBarcode() && symbology.equals("EAN13"); }
    public boolean isEan8() { return isBarcode() && symbology.equals("EAN8"); }
    public boolean isUpcA() { return isBarcode() && symbology.equals("UPCA"); }
    public boolean isUpcE() { return isBarcode() && symbology.equals("UPCE"); }
    public boolean isUrl() { return isQrCode() && payload.contains("://"); }
    public boolean isRetailSymbology() { return isEan13() || isEan8() || isUpcA() || isUpcE(); }

    /** A GTIN-14 code: DataBar omnidirectional. */
    public boolean isGtinCode() { return isBarcode() && symbology.equals("DATABAR_OMNIDIRECTIONAL"); }
    /** A GTIN-14 padded into ITF-14. */
    public boolean isPaddedCode() { return isBarcode() && symbology.equals("ITF_GTIN14"); }
    /** Digits only in a code of no retail symbology. */
    public boolean isNumericCode() { return isBarcode() && !isRetailSymbology() && payload.matches("[0-9]+"); }
    public boolean isExtendedCode() { return isBarcode() && symbology.equals("DATABAR_EXPANDED"); }
    /** A zero-suppressed code (UPC-E), expanded to a GTIN through PayloadInfo. */
    public boolean isShortCode() { return isUpcE(); }

    public boolean isGtinPayload() { return isImageWatermark() && version.equals("v7"); }
    public boolean isProductPayload() { return isImageWatermark() && version.equals("v8"); }
    public boolean isItemPayload() { return isImageWatermark() && version.equals("v9"); }
    public boolean isExtendedFormat() { return isImageWatermark() && subtype != 0; }
    public boolean isPlainPayload() { return isImageWatermark() && getGtin().isEmpty(); }

    /** The code for a barcode; the first payload field for a GTIN-carrying watermark; else "". */
    public String getGtin()
    {
        if (isBarcode()) return payload;
        if (isGtinPayload() || isProductPayload() || isItemPayload()) return fields[0];
        return "";
    }

    /** Field index of a payload of version "v" + version, or null. */
    public String getField(int version, int index)
    {
        if (!this.version.equals("v" + version) || index >= fields.length || fields[index].isEmpty()) return null;
        return fields[index];
    }

    public String getHexField(int version, int index)
    {
        String field = getField(version, index);
        return field != null && field.matches("[0-9A-Fa-f]+") ? field : null;
    }
}
