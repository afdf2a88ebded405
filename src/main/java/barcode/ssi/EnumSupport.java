/*
 * Maps 1-based int codes to and from names, strings, numbers and bit flags, in place of enum
 * constants. toIndex turns a code into a 0-based index and rejects 0 with the NullPointerException
 * that throw null raises, and several helpers build on it. The lookup tables compare the raw code
 * instead, and throw the same way for any code they lack. The parse methods turn names into codes.
 * The long-named wrappers delegate to them or to the synchronized cached methods, which fill
 * static arrays once with 1..N and hand out copies.
 */
package barcode.ssi;

import java.util.Objects;

// Helpers for enums stored as 1-based int ordinals (0 is never a valid value).
public class EnumSupport {
    public static int[] spareCacheA;
    public static int[] spareCacheA0;
    /**
     * Null until cachedCallbackTypeValues first runs, then holds {1..5}. Like every cache field it
     * is public and not final, so code that reassigns or edits it changes what later values calls
     * copy.
     */
    public static int[] callbackTypeCache;
    public static int[] spareCacheB0;
    public static int[] spareCacheC;
    public static int[] spareCacheC0;
    public static int[] spareCacheD;
    public static int[] spareCacheD0;
    public static int[] spareCacheE;
    public static int[] spareCacheE0;
    public static int[] spareCacheF;
    public static int[] spareCacheF0;
    public static int[] spareCacheG;
    public static int[] spareCacheG0;
    public static int[] spareCacheH;
    public static int[] spareCacheI;
    public static int[] spareCacheJ;
    public static int[] spareCacheK;
    public static int[] spareCacheL;
    public static int[] spareCacheM;
    /**
     * Filled with {1..4} on the first cachedJsonFeatureValues call.
     */
    public static int[] jsonFeatureCache;
    public static int[] spareCacheO;
    public static int[] spareCacheP;
    public static int[] spareCacheQ;
    public static int[] spareCacheR;
    public static int[] spareCacheS;
    /**
     * Filled with {1..10} on the first cachedCoercionInputShapeValues call.
     */
    public static int[] coercionInputShapeCache;
    public static int[] spareCacheU;
    public static int[] spareCacheV;
    public static int[] spareCacheW;
    /**
     * Filled with {1..13} on the first cachedLogicalTypeValues call.
     */
    public static int[] logicalTypeCache;
    public static int[] spareCacheY;
    public static int[] spareCacheZ;
    public static int[] spareCacheLowerA;
    public static int[] spareCacheLowerA0;
    /**
     * Filled with {1, 2, 3} on the first cachedImageTypeValues call.
     */
    public static int[] imageTypeCache;
    public static int[] spareCacheLowerB0;
    /**
     * Filled with {1, 2, 3} on the first cachedParityValues call.
     */
    public static int[] parityCache;
    public static int[] spareCacheLowerC0;
    /**
     * Filled with {1..6} on the first cachedRateValues call.
     */
    public static int[] rateCache;
    public static int[] spareCacheLowerD0;
    /**
     * Filled with {1, 2} on the first cachedStopBitsValues call.
     */
    public static int[] stopBitsCache;
    public static int[] spareCacheLowerE0;
    public static int[] spareCacheLowerF;
    public static int[] spareCacheLowerF0;
    public static int[] spareCacheLowerG;
    public static int[] spareCacheLowerG0;
    public static int[] spareCacheLowerH;
    /**
     * Filled with {1..5} on the first cachedBarcodeScannerTypeValues call.
     */
    public static int[] barcodeScannerTypeCache;
    public static int[] spareCacheLowerI;
    public static int[] spareCacheLowerI0;
    public static int[] spareCacheLowerJ;
    public static int[] spareCacheLowerJ0;
    public static int[] spareCacheLowerK;
    public static int[] spareCacheLowerK0;
    public static int[] spareCacheLowerL;
    /**
     * Filled with {1..12} on the first cachedSupportedActionsValues call, one entry for each code
     * getActionName knows.
     */
    public static int[] supportedActionsCache;
    public static int[] spareCacheLowerM;
    /**
     * Filled with {1..5} on the first cachedCordovaBarcodeScannerTypeValues call.
     */
    public static int[] cordovaBarcodeScannerTypeCache;
    public static int[] spareCacheLowerN;
    public static int[] spareCacheLowerN0;
    public static int[] spareCacheLowerO;
    public static int[] spareCacheLowerO0;
    public static int[] spareCacheLowerP;
    public static int[] spareCacheLowerP0;
    public static int[] spareCacheLowerQ;
    public static int[] spareCacheLowerQ0;
    public static int[] spareCacheLowerR;
    public static int[] spareCacheLowerR0;
    public static int[] spareCacheLowerS;
    public static int[] spareCacheLowerS0;
    public static int[] spareCacheLowerT;
    public static int[] spareCacheLowerT0;
    public static int[] spareCacheLowerU;
    public static int[] spareCacheLowerU0;
    public static int[] spareCacheLowerV;
    public static int[] spareCacheLowerV0;
    public static int[] spareCacheLowerW;
    public static int[] spareCacheLowerW0;
    public static int[] spareCacheLowerX;
    public static int[] spareCacheLowerX0;
    public static int[] spareCacheLowerY;
    public static int[] spareCacheLowerY0;
    public static int[] spareCacheLowerZ;
    public static int[] spareCacheLowerZ0;

    /**
     * Zero is rejected before comparing, so matchesCode(0, 0) throws rather than returning true.
     * Any other value is a plain equality test: (3, 3) is true and (3, 4) is false.
     */
    public static boolean matchesCode(int value, int code) {
        if (value == 0) {
            throw null;
        }
        return value == code;
    }

    /**
     * Returns value - 1 when that index is 1 to 4, and 0 otherwise. So codes 2..5 map to 1..4,
     * while code 1, codes above 5 and negative codes all give 0. For example 3 gives 2 and 6 gives
     * 0.
     */
    public static int toCodeIndex(int value) {
        int index = toIndex(value);
        if (index == 1) {
            return 1;
        }
        if (index == 2) {
            return 2;
        }
        if (index == 3) {
            return 3;
        }
        return index == 4 ? 4 : 0;
    }

    /**
     * Adds a fixed base to the 0-based index: code 1 gives 64250 and code 3 gives 64252.
     */
    public static int toOffsetValue(int value) {
        return toIndex(value) + 64250;
    }

    /**
     * Tests the bit at position value - 1, so code 3 checks mask 4: hasFlag(3, 6) is true and
     * hasFlag(1, 6) is false. Java keeps only the low five bits of an int shift count, so code 33
     * tests bit 0 again.
     */
    public static boolean hasFlag(int value, int flags) {
        return (1 << toIndex(value) & flags) != 0;
    }

    /**
     * Code 1 gives 1 and code 4 gives 8. OR-ing these results builds the masks hasFlag reads, and
     * the same five-bit shift wrap applies above code 32.
     */
    public static int toFlagBit(int value) {
        return 1 << toIndex(value);
    }

    /**
     * Shared by toCodeIndex, toOffsetValue, hasFlag, toFlagBit and getCodeLength. It rejects only
     * 0, so negative codes pass through as negative indices.
     */
    public static int toIndex(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * Checks a code without converting it; zero throws a NullPointerException.
     */
    public static void requireNonZero(int value) {
        if (value == 0) {
            throw null;
        }
    }

    /**
     * Matching is exact and case-sensitive, and the returned codes follow the order of the checks.
     * A null name throws NullPointerException with the message "Name is null". An unknown name,
     * including a lowercase "calendar", throws IllegalArgumentException.
     */
    public static int parseDatePickerMode(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("CALENDAR")) {
            return 1;
        }
        if (name.equals("SPINNER")) {
            return 2;
        }
        if (name.equals("DEFAULT")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.react.modules.datepicker.DatePickerMode." + name);
    }

    /**
     * Same rules as parseDatePickerMode, with CLOCK taking code 1 in place of CALENDAR; SPINNER
     * and DEFAULT keep codes 2 and 3.
     */
    public static int parseTimePickerMode(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("CLOCK")) {
            return 1;
        }
        if (name.equals("SPINNER")) {
            return 2;
        }
        if (name.equals("DEFAULT")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.react.modules.timepicker.TimePickerMode." + name);
    }

    /**
     * Maps the three border style names to 1..3 under the same null and unknown-name rules.
     */
    public static int parseBorderStyle(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("SOLID")) {
            return 1;
        }
        if (name.equals("DASHED")) {
            return 2;
        }
        if (name.equals("DOTTED")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.react.views.view.ReactViewBackgroundDrawable.BorderStyle." + name);
    }

    /**
     * Inverse of getLocaleCodeName: each of the 19 names round-trips, e.g. "GB" gives 6 and
     * getLocaleCodeName(6) gives "GB". The two methods must list names in the same positions to
     * keep that true.
     */
    public static int parseLocaleCode(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("AU")) {
            return 1;
        }
        if (name.equals("CA")) {
            return 2;
        }
        if (name.equals("DK")) {
            return 3;
        }
        if (name.equals("EC")) {
            return 4;
        }
        if (name.equals("ES")) {
            return 5;
        }
        if (name.equals("GB")) {
            return 6;
        }
        if (name.equals("IE")) {
            return 7;
        }
        if (name.equals("MX")) {
            return 8;
        }
        if (name.equals("NO")) {
            return 9;
        }
        if (name.equals("NZ")) {
            return 10;
        }
        if (name.equals("RO")) {
            return 11;
        }
        if (name.equals("SE")) {
            return 12;
        }
        if (name.equals("ZA")) {
            return 13;
        }
        if (name.equals("US")) {
            return 14;
        }
        if (name.equals("STAGE")) {
            return 15;
        }
        if (name.equals("TEST")) {
            return 16;
        }
        if (name.equals("CUSTOM_IP_ADDRESS")) {
            return 17;
        }
        if (name.equals("SANDBOX")) {
            return 18;
        }
        if (name.equals("SDK_SANDBOX")) {
            return 19;
        }
        throw new IllegalArgumentException("No enum constant net.brivovex.core.api.helpers.Country.LOCALE_CODE." + name);
    }

    /**
     * Looks the code up by its 0-based index. Code 1 (index 0) gives 1, codes 2, 4 and 5 give 0,
     * and code 7 gives 345. Code 15 (index 14) has no case and falls to the default 0, as does any
     * code above 18. Zero still throws through toIndex.
     */
    public static int getCodeLength(int value) {
        int index = toIndex(value);
        switch (index) {
            case 0: return 1;
            case 1: case 3: case 4: return 0;
            case 2: return 1;
            case 5: return 1;
            case 6: return 345;
            case 7: return 388;
            case 8: return 14;
            case 9: return 55;
            case 10: return 99;
            case 11: return 69;
            case 12: return 45;
            case 13: return 1;
            case 15: return 42;
            case 16: return 9;
            case 17: return 394;
        }
        return 0;
    }

    /**
     * Returns message text for codes 1 to 3; any other code, including 0, throws
     * NullPointerException.
     */
    public static String getErrorMessage(int value) {
        if (value == 1) {
            return "Empty module name provided for an offline request.";
        }
        if (value == 2) {
            return "Empty url or method in the request.";
        }
        if (value == 3) {
            return "The available storage on the device is lower than expected. You should clear the data and then try.";
        }
        throw null;
    }

    /**
     * Codes 1 and 3 agree with getMaxLength (96 and -1). Code 2 gives 384 here but 512 there, so
     * the two methods cannot stand in for each other.
     */
    public static int getFlagValue(int value) {
        if (value == 1) {
            return 96;
        }
        if (value == 2) {
            return 384;
        }
        if (value == 3) {
            return -1;
        }
        throw null;
    }

    /**
     * Returns one of seven host name strings for codes 1 to 7, in the order of the checks; other
     * codes throw.
     */
    public static String getAnalyticsHost(int value) {
        if (value == 1) {
            return "analytics.mobile.example";
        }
        if (value == 2) {
            return "analytics-qa.mobile.example";
        }
        if (value == 3) {
            return "analytics-stg0.mobile.example";
        }
        if (value == 4) {
            return "analytics-stg1.mobile.example";
        }
        if (value == 5) {
            return "analytics-stg2.mobile.example";
        }
        if (value == 6) {
            return "analytics-stg3.mobile.example";
        }
        if (value == 7) {
            return "analytics-stg4.mobile.example";
        }
        throw null;
    }

    /**
     * Code 5 gives an empty string here. getScannerDisplayName puts the empty string at code 3 and
     * moves the two Bluetooth names to 4 and 5, so the same code names different scanners
     * depending on which method reads it.
     */
    public static String getScannerName(int value) {
        if (value == 1) {
            return "Camera Scanner";
        }
        if (value == 2) {
            return "2D Barcode Imager";
        }
        if (value == 3) {
            return "DS3678 Bluetooth Scanner";
        }
        if (value == 4) {
            return "DS8178 Bluetooth Scanner";
        }
        if (value == 5) {
            return "";
        }
        throw null;
    }

    /**
     * Holds twelve action names for codes 1 to 12, matching the twelve entries of
     * cachedSupportedActionsValues. Code 7 maps to an empty string rather than a name.
     */
    public static String getActionName(int value) {
        if (value == 1) {
            return "setMessageChannel";
        }
        if (value == 2) {
            return "getScannerList";
        }
        if (value == 3) {
            return "setScanner";
        }
        if (value == 4) {
            return "disable";
        }
        if (value == 5) {
            return "enable";
        }
        if (value == 6) {
            return "startScan";
        }
        if (value == 7) {
            return "";
        }
        if (value == 8) {
            return "setUPCEValueToUnprocessed";
        }
        if (value == 9) {
            return "setGS1BarcodeToUnprocessed";
        }
        if (value == 10) {
            return "scanByVolumeButtons";
        }
        if (value == 11) {
            return "enableScanner";
        }
        if (value == 12) {
            return "disableScanner";
        }
        throw null;
    }

    /**
     * Codes outside 1 to 5 throw, as in getScannerName, but the order of names differs from that
     * method.
     */
    public static String getScannerDisplayName(int value) {
        if (value == 1) {
            return "Camera Scanner";
        }
        if (value == 2) {
            return "2D Barcode Imager";
        }
        if (value == 3) {
            return "";
        }
        if (value == 4) {
            return "DS3678 Bluetooth Scanner";
        }
        if (value == 5) {
            return "DS8178 Bluetooth Scanner";
        }
        throw null;
    }

    /**
     * Same shape as getFlagValue except code 2, which gives 512. The -1 for code 3 is an ordinary
     * return value, not an error.
     */
    public static int getMaxLength(int value) {
        if (value == 1) {
            return 96;
        }
        if (value == 2) {
            return 512;
        }
        if (value == 3) {
            return -1;
        }
        throw null;
    }

    /**
     * Maps codes 1 to 4 to the four box mode names. No parse method in this class turns these
     * names back into codes.
     */
    public static String getBoxModeName(int value) {
        if (value == 1) {
            return "NONE";
        }
        if (value == 2) {
            return "BOX_NONE";
        }
        if (value == 3) {
            return "BOX_ONLY";
        }
        if (value == 4) {
            return "AUTO";
        }
        throw null;
    }

    /**
     * Paired with parseLocaleCode; codes 1 to 19 give the names in the same order, and any other
     * code throws.
     */
    public static String getLocaleCodeName(int value) {
        if (value == 1) {
            return "AU";
        }
        if (value == 2) {
            return "CA";
        }
        if (value == 3) {
            return "DK";
        }
        if (value == 4) {
            return "EC";
        }
        if (value == 5) {
            return "ES";
        }
        if (value == 6) {
            return "GB";
        }
        if (value == 7) {
            return "IE";
        }
        if (value == 8) {
            return "MX";
        }
        if (value == 9) {
            return "NO";
        }
        if (value == 10) {
            return "NZ";
        }
        if (value == 11) {
            return "RO";
        }
        if (value == 12) {
            return "SE";
        }
        if (value == 13) {
            return "ZA";
        }
        if (value == 14) {
            return "US";
        }
        if (value == 15) {
            return "STAGE";
        }
        if (value == 16) {
            return "TEST";
        }
        if (value == 17) {
            return "CUSTOM_IP_ADDRESS";
        }
        if (value == 18) {
            return "SANDBOX";
        }
        if (value == 19) {
            return "SDK_SANDBOX";
        }
        throw null;
    }

    /**
     * Unlike its neighbours it accepts 0 and never throws. Since the low bit of a two's complement
     * int decides, 0 and negative even numbers such as -2 count as even.
     */
    public static boolean isEvenCode(int value) {
        return (value & 1) == 0;
    }

    /**
     * True only for codes 2 and 4, the codes getCharsetName maps to the big-endian UTF-16 and
     * UTF-32 names.
     */
    public static boolean getDecodeFlag(int value) {
        if (value == 1) {
            return false;
        }
        if (value == 2) {
            return true;
        }
        if (value == 3) {
            return false;
        }
        if (value == 4) {
            return true;
        }
        if (value == 5) {
            return false;
        }
        throw null;
    }

    /**
     * Follows the code order of getCharsetName: code 1 (UTF-8) gives 8, codes 2 and 3 give 16, and
     * codes 4 and 5 give 32.
     */
    public static int getBitWidth(int value) {
        if (value == 1) {
            return 8;
        }
        if (value == 2) {
            return 16;
        }
        if (value == 3) {
            return 16;
        }
        if (value == 4) {
            return 32;
        }
        if (value == 5) {
            return 32;
        }
        throw null;
    }

    /**
     * Returns true for 1 to 4 and throws for every other code, so it never returns false. A caller
     * testing unknown codes must expect the NullPointerException.
     */
    public static boolean isSupportedCode(int value) {
        if (value == 1) return true;
        if (value == 2) return true;
        if (value == 3) return true;
        if (value == 4) return true;
        throw null;
    }

    /**
     * getBitWidth and getDecodeFlag use this same code order, so a new charset here needs matching
     * entries there.
     */
    public static String getCharsetName(int value) {
        if (value == 1) {
            return "UTF-8";
        }
        if (value == 2) {
            return "UTF-16BE";
        }
        if (value == 3) {
            return "UTF-16LE";
        }
        if (value == 4) {
            return "UTF-32BE";
        }
        if (value == 5) {
            return "UTF-32LE";
        }
        throw null;
    }

    /**
     * Reorders codes: code 2 gives 1, code 3 gives 2 and code 1 gives 3.
     */
    public static int getPriority(int value) {
        if (value == 1) {
            return 3;
        }
        if (value == 2) {
            return 1;
        }
        if (value == 3) {
            return 2;
        }
        throw null;
    }

    /**
     * Returns a copy of the cached {1, 2, 3}, so a caller writing into the result cannot change
     * the shared cache. Each call allocates a new array.
     */
    public static int[] Zebra_SSI_Scanner$SSI_Scanner$IMAGE_TYPE$s$values() {
        return cachedImageTypeValues().clone();
    }

    /**
     * Returns a fresh copy of {1, 2, 3} from the parity cache.
     */
    public static int[] Zebra_SSI_Scanner$SSI_Scanner$PARITY$s$values() {
        return cachedParityValues().clone();
    }

    /**
     * Returns a fresh copy of {1..6} from the rate cache.
     */
    public static int[] Zebra_SSI_Scanner$SSI_Scanner$RATE$s$values() {
        return cachedRateValues().clone();
    }

    /**
     * Returns a fresh copy of {1, 2} from the stop bits cache.
     */
    public static int[] Zebra_SSI_Scanner$SSI_Scanner$STOPBITS$s$values() {
        return cachedStopBitsValues().clone();
    }

    /**
     * Returns a fresh copy of {1..5}.
     */
    public static int[] com$facebook$react$modules$core$ReactChoreographer$CallbackType$s$values() {
        return cachedCallbackTypeValues().clone();
    }

    /**
     * Delegates to parseDatePickerMode, so the same null and unknown-name exceptions apply.
     */
    public static int com$facebook$react$modules$datepicker$DatePickerMode$s$valueOf(String name) {
        return parseDatePickerMode(name);
    }

    public static int com$facebook$react$modules$timepicker$TimePickerMode$s$valueOf(String name) {
        return parseTimePickerMode(name);
    }

    public static int com$facebook$react$views$view$ReactViewBackgroundDrawable$BorderStyle$s$valueOf(String name) {
        return parseBorderStyle(name);
    }

    /**
     * Returns a fresh copy of {1..4}.
     */
    public static int[] com$fasterxml$jackson$core$JsonFactory$Feature$s$values() {
        return cachedJsonFeatureValues().clone();
    }

    /**
     * Returns a fresh copy of {1..10}.
     */
    public static int[] com$fasterxml$jackson$databind$cfg$CoercionInputShape$s$values() {
        return cachedCoercionInputShapeValues().clone();
    }

    /**
     * Returns a fresh copy of {1..13}.
     */
    public static int[] com$fasterxml$jackson$databind$type$LogicalType$s$values() {
        return cachedLogicalTypeValues().clone();
    }

    /**
     * Returns a fresh copy of {1..5} from cachedBarcodeScannerTypeValues.
     */
    public static int[] com$walmart$barcodescanner$BarcodeScannerType$s$values() {
        return cachedBarcodeScannerTypeValues().clone();
    }

    /**
     * Returns a fresh copy of {1..12}, one code per getActionName entry.
     */
    public static int[] com$walmart$barcodescanner$plugin$WMBarcodeScannerPlugin$SupportedActions$s$values() {
        return cachedSupportedActionsValues().clone();
    }

    public static int[] com$walmart$cordova$barcodescanner$BarcodeScannerType$s$values() {
        return cachedCordovaBarcodeScannerTypeValues().clone();
    }

    /**
     * Delegates to parseLocaleCode; names outside its 19 throw IllegalArgumentException.
     */
    public static int net$fieldagent$core$api$helpers$Country$LOCALE_CODE$s$valueOf(String name) {
        return parseLocaleCode(name);
    }

    /**
     * A static synchronized method locks the class, so concurrent first calls cannot both build
     * the array. After the first fill the field is only returned.
     */
    public static synchronized int[] cachedCallbackTypeValues() {
        if (callbackTypeCache == null) {
            callbackTypeCache = createIndexArray(5);
        }
        return callbackTypeCache;
    }

    /**
     * Same lazy fill under the class lock, with size 10.
     */
    public static synchronized int[] cachedCoercionInputShapeValues() {
        if (coercionInputShapeCache == null) {
            coercionInputShapeCache = createIndexArray(10);
        }
        return coercionInputShapeCache;
    }

    public static synchronized int[] cachedImageTypeValues() {
        if (imageTypeCache == null) {
            imageTypeCache = createIndexArray(3);
        }
        return imageTypeCache;
    }

    public static synchronized int[] cachedJsonFeatureValues() {
        if (jsonFeatureCache == null) {
            jsonFeatureCache = createIndexArray(4);
        }
        return jsonFeatureCache;
    }

    public static synchronized int[] cachedLogicalTypeValues() {
        if (logicalTypeCache == null) {
            logicalTypeCache = createIndexArray(13);
        }
        return logicalTypeCache;
    }

    public static synchronized int[] cachedParityValues() {
        if (parityCache == null) {
            parityCache = createIndexArray(3);
        }
        return parityCache;
    }

    /**
     * Same lazy fill under the class lock, with size 6.
     */
    public static synchronized int[] cachedRateValues() {
        if (rateCache == null) {
            rateCache = createIndexArray(6);
        }
        return rateCache;
    }

    public static synchronized int[] cachedStopBitsValues() {
        if (stopBitsCache == null) {
            stopBitsCache = createIndexArray(2);
        }
        return stopBitsCache;
    }

    public static synchronized int[] cachedBarcodeScannerTypeValues() {
        if (barcodeScannerTypeCache == null) {
            barcodeScannerTypeCache = createIndexArray(5);
        }
        return barcodeScannerTypeCache;
    }

    public static synchronized int[] cachedSupportedActionsValues() {
        if (supportedActionsCache == null) {
            supportedActionsCache = createIndexArray(12);
        }
        return supportedActionsCache;
    }

    public static synchronized int[] cachedCordovaBarcodeScannerTypeValues() {
        if (cordovaBarcodeScannerTypeCache == null) {
            cordovaBarcodeScannerTypeCache = createIndexArray(5);
        }
        return cordovaBarcodeScannerTypeCache;
    }

    // Returns {1, 2, ..., size}.
    public static int[] createIndexArray(int size) {
        // A size of 0 gives an empty array, and a negative size throws NegativeArraySizeException.
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            // Adding one makes the entries 1-based codes, matching toIndex, which treats 0 as
            // invalid.
            values[i] = i + 1;
        }
        return values;
    }
}
