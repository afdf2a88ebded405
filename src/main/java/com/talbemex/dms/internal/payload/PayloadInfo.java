/*
 * Decodes a barcode code string into product identifiers. parse accepts only codes whose
 * BarcodeInfo is valid and has country "KE" and type "WOM1". It asks native getPayloadInfo for
 * JSON keyed by "namespace.identifier", then maps upce, gtin14, databar, the optional spid extra
 * data and the optional sgtin fields into a PayloadInfo. A rejected code, a null native result or
 * any JSON error gives null. toGtin14 forwards directly to native conversion.
 */
package com.talbemex.dms.internal.payload;

import org.json.JSONException;
import org.json.JSONObject;

import app.scan.barcode.BarcodeInfo;

public class PayloadInfo {

    // Load native stacks.
    static {
        System.loadLibrary("Utils");
    }

    /**
     * A null string field means the value was absent or empty in the native JSON. filterValue is
     * -1 when no sgtin block was present.
     */
    public String upce;
    public String gtin14;
    public int filterValue;
    public String companyPrefix;
    public String itemReference;
    public String indicatorDigit;
    public String serialNumber;
    public String databar;
    public String extraData;

    /**
     * The parameter order differs from the field order: serialNumber comes third, and filter comes
     * seventh, after indicatorDigit.
     */
    public PayloadInfo(String upce, String gtin14, String serialNumber, String companyPrefix, String itemReference, String indicatorDigit, int filter, String extraData, String databar) {
        this.upce = upce;
        this.gtin14 = gtin14;
        this.serialNumber = serialNumber;
        this.companyPrefix = companyPrefix;
        this.itemReference = itemReference;
        this.indicatorDigit = indicatorDigit;
        this.filterValue = filter;
        this.extraData = extraData;
        this.databar = databar;
    }

    // Native function delegates.
    private static native String getPayloadInfo(String encoder);

    private static native String upceToGtin14(String upce);

    public static String toGtin14(String upce) {
        return upceToGtin14(upce);
    }

    public static PayloadInfo parse(String code) {
        BarcodeInfo info = new BarcodeInfo(code);
        if (!info.isValid() || !info.country.equals("KE") || !info.type.equals("WOM1"))
            return null;

        // For example, namespace "a" and identifier "b" produce the key "a.b".
        String pd = getPayloadInfo(String.format("%s.%s", info.namespace, info.identifier));
        if (pd == null)
            return null;
        try {
            JSONObject o = new JSONObject(pd);

            String upce = o.getString("upce");
            // Empty strings are turned into null, so callers only need to check for null. A
            // missing key throws JSONException, and parse then returns null.
            if (upce.isEmpty())
                upce = null;

            String gtin14 = o.getString("gtin14");
            if (gtin14.isEmpty()) gtin14 = null;

            String databar = o.getString("databar");
            if (databar.isEmpty()) databar = null;

            String extraData = null;

            // Parse the SPID info element
            int hasExtraData = o.getInt("has_extra_data");
            // Only exactly 1 enables the block; any other value leaves extraData null.
            if (hasExtraData == 1) {
                JSONObject obj = o.getJSONObject("spid");
                extraData = obj.getString("extra_data");
                String extraDataType = obj.getString("extra_data_type");
            }

            // These defaults remain when has_sgtin is not 1.
            int filterValue = -1;
            String companyPrefix = null;
            String itemReference = null;
            String indicatorDigit = null;
            String serialNumber = null;

            // Parse the SGTIN info element
            int hasSgtin = o.getInt("has_sgtin");
            // Each of the five sgtin keys is required once the flag is 1; a missing one makes the
            // whole parse fail.
            if (hasSgtin == 1) {
                JSONObject obj = o.getJSONObject("sgtin");
                serialNumber = obj.getString("serial_number");
                companyPrefix = obj.getString("company_prefix");
                itemReference = obj.getString("item_reference");
                indicatorDigit = obj.getString("indicator_digit");
                filterValue = obj.getInt("filter_value");
            }

            // Parse the Expanded FRESH info element
            int hasExpandedFresh = o.getInt("has_expanded_fresh");
            // Every key listed in this block must exist. A missing one throws JSONException, so
            // parse returns null even though none of these values reach the result.
            if (hasExpandedFresh == 1) {
                JSONObject obj = o.getJSONObject("expanded_fresh");
                String sellBy = obj.getString("sell_by");
                String count = obj.getString("count");
                String weightInLbRange1 = obj.getString("weight_in_lb_range_1");
                String weightInLbRange2 = obj.getString("weight_in_lb_range_2");
                String weightInKgRange1 = obj.getString("weight_in_kg_range_1");
                String weightInKgRange2 = obj.getString("weight_in_kg_range_2");
                String price = obj.getString("price");
            }

            return new PayloadInfo(upce, gtin14, serialNumber, companyPrefix, itemReference, indicatorDigit, filterValue, extraData, databar);
        } catch (JSONException e) {
        }

        // This line is reached only after a JSONException.
        return null;
    }

}
