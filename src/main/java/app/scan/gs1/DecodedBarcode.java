/*
 * Parses a raw barcode or watermark string into a BarcodeInfo, chooses a payload decoder for it
 * and classifies it into a Reader2 symbology once, in the constructor. getValue then answers a
 * query keyed by one of four FieldKey enums: each key is reduced to its numeric code and a single
 * switch on that code reads the answer from either the decoder or the parsed symbol, returning
 * null when the symbol does not match. GS1 keys look up application identifiers through the
 * decoder and convert them to BigDecimal, Integer or GregorianCalendar. Equality and hashing
 * depend only on the parsed payload.
 */
package app.scan.gs1;

import com.talbemex.dms.internal.payload.DataBarInfo;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import app.scan.barcode.BarcodeInfo;
import app.scan.payload.Gs1Decoder;
import app.scan.payload.PayloadDecoder;
import app.util.AppUtilsKt;
import reader.core.Reader2;

/**
 * DecodedBarcode represents a barcode payload which has semantic meaning
 * and also holds a decoder as member, in order to parse the
 * payload
 */


public class DecodedBarcode
{
    /**
     * Declared as Gs1Decoder but may hold a PayloadDecoder, which must therefore be a Gs1Decoder
     * subtype; getValue calls only Gs1Decoder methods on it.
     */
    public final Gs1Decoder reader;

    /**
     * This base interface is here to use as a type safe encapsulation of multiple key types.
     * It does not add any additional functionality.
     */
    public interface FieldKey
    {
    }

    /**
     * The name argument is ignored and only code is kept; getValue switches on the bare code, so
     * codes must stay unique across all four FieldKey enums (here 1 to 20, 100 to 105, 200 to 204
     * and 300 to 301).
     */
    public enum SymbologyType implements FieldKey
    {
        Image_Talbemex("Image_Talbemex", 10),
        Audio_Talbemex("Audio_Talbemex", 11),
        UPC_A("UPC_A", 1),
        UPC_E("UPC_E", 2),
        EAN_13("EAN_13", 3),
        EAN_8("EAN_8", 4),
        Code_39("Code_39", 5),
        Code_128("Code_128", 6),
        DataBar("DataBar", 7),
        QRCode("QRCode", 8),
        PDF417("PDF417", 20),
        GTIN_14("GTIN-14", 9),
        VariableMeasure("Variable Measure", 14),
        Unstructured_Data("Unstructured Data", 13),
        Description("Description", 12),
        GIAI("GIAI", 15),
        ITF("ITF", 16),
        GS1_List("GS1List", 19),
        GS1_Formatted_List("FormattedList", 17),
        SimpleProductID_ExtraData("ExtraData", 18);

        public final int code;

        SymbologyType(String name, int code)
        {
            this.code = code;
        }
    }

    /**
     * These codes select GS1 application-identifier lookups in getValue: price, pound and kilogram
     * weights, sell-by date and item count.
     */
    public enum Gs1Field implements FieldKey
    {
        GS1_AI_Price("Price", 200),
        GS1_AI_WeightLb("Weight_Lb", 201),
        GS1_AI_WeightKg("Weight_Kg", 202),
        GS1_AI_SellByDate("SellByDate", 203),
        GS1_AI_ItemCount("ItemCount", 204)
        ;

        public final int code;

        Gs1Field(String name, int code)
        {
            this.code = code;
        }
    }

    /**
     * Codes 100 to 105 are answered by decoder getters in getValue; the name strings passed in are
     * discarded like in the other enums.
     */
    public enum Sgtin96Field implements FieldKey
    {
        /**
         * Original payload in view format
         */
        SGTIN96_Std_Format("Std_Format", 100),

        /**
         * Company Prefix from the 96-bit payload
         */
        SGTIN96_CompanyPrefix("CompanyPrefix", 102),

        /**
         * Serial Number the 96-bit payload
         */
        SGTIN96_SerialNumber("SerialNumber", 101),

        /**
         * Item from the 96-bit payload
         */
        SGTIN96_ItemReference("ItemReference", 103),

        /**
         * Indicator Digit of the 96-bit payload
         */
        SGTIN96_Indicator("IndicatorDigit", 104),
        SGTIN_96_FilterValue("FilterValue", 105);

        public final int code;

        Sgtin96Field(String name, int code)
        {
            this.code = code;
        }
    }

    /**
     * Both fields come from one hex serial in getValue, split after its eighth character.
     */
    public enum GiaiField implements FieldKey
    {
        GIAI_CompanyPrefix("Company Prefix", 300),
        GIAI_AssetID("Asset ID", 301);

        public final int code;

        GiaiField(String name, int code)
        {
            this.code = code;
        }
    }

    /**
     * Parsed once from the constructor argument; getValue reads some cases from this field and
     * others from reader.barcode.
     */
    public final BarcodeInfo symbol;
    public final Reader2.Symbology type;

    public DecodedBarcode(String barcode)
    {
        this.symbol = new BarcodeInfo(barcode);

        // Version checks ignore case, so "V8" also selects PayloadDecoder; any other version
        // without the extended format gets the plain Gs1Decoder.
        if(this.symbol.version.equalsIgnoreCase("v8") ||
                this.symbol.version.equalsIgnoreCase("v9") ||
                this.symbol.isExtendedFormat())
            this.reader = new PayloadDecoder(this.symbol);
        else this.reader = new Gs1Decoder(this.symbol);

        Reader2.Symbology classifiedType = Reader2.UndefinedSymbology.Undefined;
        // Watermark checks come first, so a restricted watermark that also reports QR or PDF417 is
        // classified as Image_Talbemex. Anything unmatched stays Undefined.
        if (symbol.isRestrictedWatermark() || symbol.isImageWatermark())
        {
            classifiedType = Reader2.ImageSymbology.Image_Talbemex;
        }
        else if (symbol.isQrCode())
        {
            classifiedType = Reader2.ImageSymbology.Image_QRCode;
        }
        else if (symbol.isPdf417())
        {
            classifiedType = Reader2.ImageSymbology.Image_PDF417;
        }
        else if (symbol.isAudio())
        {
            // An audio symbol is classified only when its symbology contains "AFRE"; any other
            // audio symbology stays Undefined.
            String barcodeType = symbol.symbology;
            if (barcodeType.contains("AFRE"))
                classifiedType = Reader2.AudioSymbology.Audio_Talbemex;
        }
        else if (symbol.isBarcode())
        {
            String barcodeType = symbol.symbology;
            // Matches use contains, so the first listed substring found decides; ITF_GTIN14 is
            // matched by substring but variable ITF only when the symbology is exactly "ITF", so
            // another ITF variant stays Undefined.
            if (barcodeType.contains("UPCA"))
                classifiedType = Reader2.ImageSymbology.Image_1D_UPCA;
            else if (barcodeType.contains("UPCE"))
                classifiedType = Reader2.ImageSymbology.Image_1D_UPCE;
            else if (barcodeType.contains("EAN8"))
                classifiedType = Reader2.ImageSymbology.Image_1D_EAN8;
            else if (barcodeType.contains("EAN13"))
                classifiedType = Reader2.ImageSymbology.Image_1D_EAN13;
            else if (barcodeType.contains("CODE39"))
                classifiedType = Reader2.ImageSymbology.Image_1D_Code39;
            else if (barcodeType.contains("CODE128"))
                classifiedType = Reader2.ImageSymbology.Image_1D_Code128;
            else if (barcodeType.contains("DATABAR"))
                classifiedType = Reader2.ImageSymbology.Image_1D_DataBar;
            else if (barcodeType.contains("ITF_GTIN14"))
                classifiedType = Reader2.ImageSymbology.Image_1D_ITF_GTIN_14;
            else if (barcodeType.equals("ITF"))
                classifiedType = Reader2.ImageSymbology.Image_1D_ITF_Variable;

        }


        type = classifiedType;
    }
    /**
     * A null key falls to the SymbologyType cast and fails on reading code, and a FieldKey of any
     * other implementing type throws ClassCastException there; a code with no case leaves the
     * result null.
     */
    public Object getValue(FieldKey what)
    {
        long searchCode;
        if (what instanceof Gs1Field)
            searchCode = ((Gs1Field) what).code;
        else if (what instanceof Sgtin96Field)
            searchCode = ((Sgtin96Field) what).code;
        else if (what instanceof GiaiField)
            searchCode = ((GiaiField) what).code;
        else
            searchCode = ((SymbologyType) what).code;
        Object value = null;

        switch ((int)searchCode)
        {
            // PDF417 and QR return the raw data unless the symbol is also a restricted watermark,
            // which the constructor classifies as the image watermark instead.
            case 20:
            {
                BarcodeInfo symbol = this.reader.barcode;
                if(symbol.isPdf417() && !symbol.isRestrictedWatermark())
                    value = symbol.rawData;
            }
            break;
            case 8:
            {
                BarcodeInfo symbol = this.reader.barcode;
                if(symbol.isQrCode() && !symbol.isRestrictedWatermark())
                    value = symbol.rawData;
            }
            break;
            // EAN-8 applies to an EAN8 barcode, or to an unextended GTIN, product or item payload
            // whose 14-digit GTIN starts with six zeros; a restricted watermark never qualifies.
            // For a GTIN payload, "00000012345678" yields "12345678"; other payloads pass the GTIN
            // through AppUtilsKt.fitToLength with length 8.
            case 4:
            {
                BarcodeInfo symbol = this.reader.barcode;
                boolean criteriaMet = false;
                if(symbol.isRestrictedWatermark())
                    criteriaMet = false;
                else if(symbol.isBarcode() && symbol.symbology.contains("EAN8"))
                        criteriaMet = true;
                else if((symbol.isGtinPayload() || symbol.isProductPayload() || symbol.isItemPayload()) && !symbol.isExtendedFormat())
                {
                    String gtin = symbol.getGtin();
                    if(gtin.length() == 14 && gtin.substring(0,6).equals("000000"))
                        criteriaMet = true;
                }
                if(criteriaMet)
                {
                    if(symbol.isGtinPayload())
                    {
                        value = symbol.getGtin().substring(6);
                    }
                    else
                    {
                        String gtin = symbol.getGtin();
                        value = AppUtilsKt.fitToLength(gtin, 8);
                    }
                }


            }
            break;
            // EAN-13 needs a 14-digit GTIN starting with "0" and drops that digit:
            // "01234567890128" becomes "1234567890128"; other GTINs give null.
            case 3:
            {
                value = this.reader.getGtin();
                if(value != null)
                value = ((value).toString().length() == 14) && ((value).toString().substring(0,1).equals("0")) ? ((value).toString().substring(1)) : null;
            }
            break;
            // DataBar returns the decoder's GS1 string as is, and GTIN-14 (code 9) returns its
            // GTIN unmodified.
            case 7:
            {
                value = this.reader.getGs1String();
            }
            break;
            // UPC-A needs a 14-digit GTIN starting with "00" and drops both: "00012345678905"
            // becomes "012345678905".
            case 1:
            {
                value = this.reader.getGtin();
                if(value != null)
                value = ((value).toString().length() == 14) && ((value).toString().substring(0,2).equals("00")) ? ((value).toString().substring(2)) : null;
            }
            break;
            case 9:
            {
                value = this.reader.getGtin();
            }
            break;
            // Builds "<type name>: " and appends the first source that applies: audio payload,
            // v5/v6 image watermark or plain payload, v8 field (8, 1), v7/v8/v9 GTIN falling back
            // to the decoder's GTIN when the symbol's is empty, barcode GTIN, then QR raw data. If
            // none applies, only the name and separator are returned.
            case 12:
            {
                StringBuilder prefix =  new StringBuilder(type.getName()).append(": ");
                if(symbol.isAudio())
                {
                    prefix.append(symbol.payload);
                }
                else if((symbol.isImageWatermark() && (symbol.version.contains("v5") || symbol.version.contains("v6"))) || symbol.isPlainPayload())
                {
                    prefix.append(symbol.payload);
                }
                else if(symbol.isImageWatermark() && symbol.version.contains("v8") && symbol.getField(8, 1) != null)
                {
                    prefix.append(symbol.getField(8, 1));
                }
                else if((symbol.isImageWatermark() && (symbol.version.contains("v7") || symbol.version.contains("v8") || symbol.version.contains("v9"))))
                {
                    String gtin = symbol.getGtin();
                    if(gtin.isEmpty())
                        gtin = this.reader.getGtin();
                    prefix.append(gtin);
                }
                else if(symbol.isBarcode())
                    prefix.append(symbol.getGtin());
                else if(symbol.isQrCode())
                {
                    prefix.append(symbol.rawData);
                }
                value = prefix.toString();


            }
            break;
            // Returns null immediately when there is no GTIN or the symbol is a restricted
            // watermark; both accepted prefixes strip the first three characters, so
            // "02345678901234" becomes "45678901234", and any other GTIN gives null.
            case 14:
            {
                value = this.reader.getGtin();
                if(value == null || this.reader.barcode.isRestrictedWatermark())
                    return null;
                if(value.toString().startsWith("002"))
                    value = ((value).toString().substring(3));
                else if(value.toString().startsWith("02"))
                    value = ((value).toString().substring(3));
                else value = null;
            }
            break;
            // ITF reads this.symbol rather than reader.barcode; GIAI (15) returns the decoder's
            // hex serial and UPC-E (2) its batch number.
            case 16:
            {
                if(symbol.isItf())
                {
                    value = symbol.rawData;
                }
            }
            break;
            case 15:
            {
                value = this.reader.getHexSerial();
            }
            break;
            case 2:
            {
                value = this.reader.getBatchNumber();
            }
            break;
            // Code 39 and Code 128 return the symbol's GTIN for the matching symbology unless it
            // is a restricted watermark.
            case 5:
            {
                BarcodeInfo symbol = this.reader.barcode;
                if (symbol.isCode39() && !symbol.isRestrictedWatermark())
                {
                    value = symbol.getGtin();
                }
            }
            break;
            case 6:
            {
                BarcodeInfo symbol = this.reader.barcode;
                if (symbol.isCode128() && !symbol.isRestrictedWatermark())
                {
                    value = symbol.getGtin();
                }
            }
            break;
            // The image watermark key returns the payload only for an unrestricted image
            // watermark; the audio key (11) returns it for any audio symbol.
            case 10:
            {
                if (symbol.isImageWatermark() && !symbol.isRestrictedWatermark())
                {
                    value = symbol.payload;
                }
            }
            break;
            case 11:
            {
                if (symbol.isAudio())
                {
                    value = symbol.payload;
                }
            }
            break;
            // AI 3922 carries two implied decimals, so "1299" becomes 12.99; a non-numeric value
            // makes BigDecimal throw NumberFormatException.
            case 200:
                String priceStr = this.reader.findValue("3922");
                if (priceStr != null)
                    value = new BigDecimal(priceStr).movePointLeft(2);
                break;
            // AI 3203 has three decimals and is preferred; 3202 has two and is widened by
            // shiftLeadingDigit, so "001250" becomes "012500" and then 12.500.
            case 201:
                {
                    String weightStr = this.reader.findValue("3203");
                    if(weightStr == null)
                    {
                        weightStr = this.reader.findValue("3202");
                        if (weightStr != null)
                            weightStr = shiftLeadingDigit(weightStr);
                    }
                    if (weightStr != null)
                    value =  new BigDecimal(weightStr).movePointLeft(3);
                }
                break;
            // Same scheme as pounds with AIs 3103 and 3102, always producing a three-decimal
            // kilogram value.
            case 202:
                {
                    String weightStr = this.reader.findValue("3103");
                    if(weightStr == null)
                    {
                        weightStr = this.reader.findValue("3102");
                        if (weightStr != null)
                            weightStr = shiftLeadingDigit(weightStr);
                    }
                    if (weightStr != null)
                    value = new BigDecimal(weightStr).movePointLeft(3);
                }
                break;
            // AI 30 is parsed with Integer.valueOf, which throws NumberFormatException on
            // non-digits or values beyond int range.
            case 204:
                {
                    String valueStr = this.reader.findValue("30");
                    if (valueStr != null)
                        value = Integer.valueOf(valueStr);
                }
                break;
            // AI 16 is read as YYMMDD only when exactly six characters long; the year is placed in
            // 2000 to 2099, and the month is lowered by one because GregorianCalendar months start
            // at zero, so "01" becomes January.
            case 203:
                {
                    String yymmdd = this.reader.findValue("16");
                    if (yymmdd != null && yymmdd.length() == 6)
                    {
                        int year = Integer.valueOf(yymmdd.substring(0, 2)) + 2000;
                        int month = Integer.valueOf(yymmdd.substring(2, 4)) - 1;
                        int day = Integer.valueOf(yymmdd.substring(4, 6));
                        value = new GregorianCalendar(year, month, day);
                    }
                }
                break;
            // Company prefix (102) and item reference (103) both come from getProductCode; the
            // null check only keeps value null when the getter returns null.
            case 102:
            {
                String valueStr = this.reader.getProductCode();
                if (valueStr != null)
                    value = valueStr;
            }
            break;
            case 103:
            {
                String valueStr = this.reader.getProductCode();
                if (valueStr != null)
                    value = valueStr;
            }
            break;
            // Indicator digit reads the decoder's getExpiryDate and filter value (105) its
            // getSequenceNumber.
            case 104:
            {
                String valueStr = this.reader.getExpiryDate();
                if (valueStr != null)
                    value = valueStr;
            }
            break;
            case 105:
            {
                String valueStr = this.reader.getSequenceNumber();
                if (valueStr != null)
                    value = valueStr;
            }
            break;
            // Standard format returns the full identifier and serial number (101) the plain
            // serial, both possibly null.
            case 100:
            {
                value = this.reader.getFullIdentifier();
            }
            break;
            case 101:
            {
                    value = this.reader.getSerial();
            }
            break;
            // Asset ID is the hex serial after its first eight characters; a serial shorter than
            // eight throws StringIndexOutOfBoundsException and one of exactly eight gives "".
            case 301:
            {
                value = this.reader.getHexSerial();
                if (value != null) {
                    value = ((String) value).substring(8);
                }
            }
            break;
            // Company prefix is the first eight hex characters; a shorter serial throws
            // StringIndexOutOfBoundsException.
            case 300:
            {
                value = this.reader.getHexSerial();
                if (value != null) {
                    value = ((String) value).substring(0, 8);
                }
            }
            break;
            // Unstructured data comes from Code 39/128 GTINs or the raw data of non-GTIN14 ITF
            // barcodes, QR and PDF417; every other symbol gives null.
            case 13:
            {
                boolean criteriaMet = true;
                if(symbol.isCode39() || symbol.isCode128())
                    value = symbol.getGtin();
                else if((symbol.category.contains("Barcode") && symbol.symbology.contains("ITF") && !symbol.symbology.contains("ITF_GTIN14")) || symbol.isQrCode() || symbol.isPdf417())
                    value = symbol.rawData;
                else criteriaMet = false;
                if(!criteriaMet)
                    value = null;

            }
            break;
            // Formatted and unformatted lists (19) are built from dataBarInfos only when the
            // decoder produced a GS1 string; the string itself is not used further.
            case 17:
            {
                Gs1Decoder decoded = this.reader;
                String gs1String = decoded.getGs1String();
                if (gs1String != null)
                {
                    value = DataBarInfo.getFormatted(decoded.dataBarInfos);
                }
            }
            break;
            case 19:
            {
                Gs1Decoder decoded = this.reader;
                String gs1String = decoded.getGs1String();
                if (gs1String != null)
                {
                    value = DataBarInfo.getUnformattedList(decoded.dataBarInfos);
                }
            }
            break;
            // Extra data returns the decoder's internal value unchanged.
            case 18:
            {
                value = this.reader.getInternalValue();
            }
            break;
        }
        return value;
    }

    /**
     * Drops the leading digit and appends a zero, turning a two-decimal value into a three-decimal one.
     */
    public final String shiftLeadingDigit(String weightStr)
    {
        // Any exception, such as null or empty input, is caught and printed and null is returned,
        // which leaves the weight value null.
        String result = null;
        try
        {
            result = weightStr.substring(1);

            result += "0";
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Compares only symbol.payload, matching hashCode so equal barcodes hash alike in sets and
     * maps; the decoder and classified type are ignored.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DecodedBarcode) {
            final DecodedBarcode other = (DecodedBarcode) obj;
            return this.symbol.payload.equals(other.symbol.payload);
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String barcode = symbol.payload;
        return barcode.hashCode();
    }


}
