/*
 * Converts between GS1 strings and lists of application identifier entries (AI, description,
 * value) through two native routines in "Utils". Parsing sends the string to parseGs1String, reads
 * the "AI_List" array from the JSON it returns and builds one entry per element. Assembling passes
 * an ArrayList of entries to assembleGs1String, with or without FNC1. Both native calls run while
 * holding the same static lock. getDataBarInfoForBarcode first decodes a barcode description and
 * parses it only when its symbology name contains "DATABAR".
 */
package com.talbemex.dms.internal.payload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.scan.gs1.DecodedBarcode;
import app.scan.gs1.SimpleDecodedBarcode;

public class DataBarInfo {

    public String AI;
    public String Description;
    public String Value;

    private static final String TAG = DataBarInfo.class.getName();

    // Native delegate for passing barcode strings to low level SDK.
    private static native String parseGs1String(String barcodeData);
    private static native String assembleGs1String(List<DataBarInfo> data, boolean includeFNC1);

    // Load native stacks
    static {
        System.loadLibrary("Utils");
    }

    // Prevents calling low level SDKs from multiple threads.
    private static final Object lock = new Object();

    /**
     * This constructor is private, so entries only come from parseJson.
     */
    private DataBarInfo(String ai, String description, String value) {
        this.AI = ai;
        this.Description = description;
        this.Value = value;
    }

    public String getAI() {
        return AI;
    }

    public String getAIDescription() {
        return Description;
    }

    public String getValue() {
        return Value;
    }

    /**
     * Returns "" for an empty list. Otherwise each entry adds a bracketed group, so one entry with
     * AI "01", value "123" and description "X" gives "DataBarInfo ( (AI: 01 Value: 123
     * Description: X)  )".
     */
    private static String describe(List<DataBarInfo> dataBarInfo) {
        StringBuilder sb = new StringBuilder();
        if(dataBarInfo.size() > 0) {
            sb.append("DataBarInfo ( ");
            for(DataBarInfo dbi : dataBarInfo) {
                sb.append(String.format(
                        "(AI: %s Value: %s Description: %s) ",
                        dbi.getAI(), dbi.getValue(), dbi.getAIDescription()));
            }
            sb.append(" )");
        }
        return sb.toString();
    }

    public static String getDescriptions(List<DataBarInfo> dataBarInfo) {
        return describe(dataBarInfo);
    }

    /**
     * The native result is used with FNC1 included, and a null result becomes "" so callers never
     * get null.
     */
    public static String getFormatted(List<DataBarInfo> dataBarInfo) {
        String result = getGs1StringForDataBarInfo(dataBarInfo, true);
        return (result != null) ? result : "";
    }

    public static String getUnformattedList(List<DataBarInfo> dataBarInfo) {
        String result = getGs1StringForDataBarInfo(dataBarInfo, false);
        return (result != null) ? result : "";
    }

    /**
     * Returns null when the native parser returns null, when the JSON is malformed, or when
     * AI_List is empty. JSON parsing also happens while the lock is held.
     */
    public static List<DataBarInfo> getDataBarInfoForGs1String(String barcode) {
        List<DataBarInfo> result = null;
        synchronized(lock) {
            String jsonData = parseGs1String(barcode);
            if(jsonData != null) {
                result = parseJson(jsonData);
            }
        }

        return result;
    }

    /**
     * Returns null without calling native code when the symbology name lacks "DATABAR".
     */
    public static List<DataBarInfo> getDataBarInfoForBarcode(String cpmXml) {
        DecodedBarcode result = new SimpleDecodedBarcode(cpmXml);
        List<DataBarInfo> parseState = null;
        if(result.symbol.symbology.contains("DATABAR")) {
            parseState = getDataBarInfoForGs1String(result.symbol.data);
        }
        return parseState;
    }

    public static String getGs1StringForDataBarInfo(List<DataBarInfo> dataBarInfo, boolean includeFNC1) {
        synchronized(lock) {
            // Be sure the caller supplied list is of type ArrayList
            List<DataBarInfo> l;
            // An ArrayList, or a subclass of it, is passed through as it is. Any other list is
            // copied by reference into a new ArrayList, and a null list throws
            // NullPointerException in that copy.
            if(dataBarInfo instanceof java.util.ArrayList) {
                l = dataBarInfo;
            } else {
                l = new ArrayList<DataBarInfo>(dataBarInfo); // clone
            }
            return assembleGs1String(l, includeFNC1);
        }
    }

    /**
     * A missing key or a non-object element anywhere throws JSONException, so the whole result is
     * null rather than a partial list.
     */
    private static List<DataBarInfo> parseJson(String jsonStr) {
        List<DataBarInfo> dataBarInfoList = null;
        try {
            JSONObject object = new JSONObject(jsonStr);
            JSONArray jsonArray = object.getJSONArray("AI_List"); // read the AI List
            if (jsonArray.length() > 0) {
                dataBarInfoList = new ArrayList<DataBarInfo>(); // create a new list only if at least one element present in the AI_List
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dbInfoObject = jsonArray.getJSONObject(i);
                    String ai = dbInfoObject.getString("AI");
                    String description = dbInfoObject.getString("Description");
                    String value = dbInfoObject.getString("Value");
                    DataBarInfo dbdata = new DataBarInfo(ai, description, value);
                    dataBarInfoList.add(dbdata);
                }
            }
        } catch(JSONException e) {
            return null;
        }
        return dataBarInfoList;
    }

}
