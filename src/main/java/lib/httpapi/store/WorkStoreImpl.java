/*
 * Keeps a growing JSON array of records in one preferences string and answers whether any record
 * matches a Filter. Both methods parse the whole array, and add writes it back whole. Because both
 * are synchronized, two calls on the same instance cannot interleave that read and write.
 */
package lib.httpapi.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import lib.httpapi.query.Filter;
import lib.httpapi.util.Globals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The records of finished work (one for each request sent), kept in the app's preferences.
 */
public class WorkStoreImpl {
    private static final String RECORDS = "records";

    private final SharedPreferences preferences;

    private WorkStoreImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static WorkStoreImpl create(Context context) {
        return new WorkStoreImpl(context.getSharedPreferences("httpapi.work", Context.MODE_PRIVATE));
    }

    public synchronized void add(Map<String, ?> record) throws JSONException {
        // A missing key reads as an empty array.
        JSONArray records = new JSONArray(preferences.getString(RECORDS, "[]"));
        // The map passes through Gson to JSON text and then into a JSONObject, so its values are
        // stored as JSON types.
        records.put(new JSONObject(Globals.gson.toJson(record)));
        // commit writes synchronously, so the record is saved by the time add returns.
        preferences.edit().putString(RECORDS, records.toString()).commit();
    }

    public synchronized boolean exists(Filter filter) throws JSONException {
        JSONArray records = new JSONArray(preferences.getString(RECORDS, "[]"));
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            boolean matches = true;
            for (Map.Entry<String, Object> value : filter.getValues().entrySet()) {
                // Values are compared as strings, so a stored 5 matches a filter value of 5L or
                // "5"; a field missing from the record fails the match. An empty filter matches
                // any record, so exists is true as soon as one record is stored.
                matches &= record.has(value.getKey()) && String.valueOf(record.get(value.getKey())).equals(String.valueOf(value.getValue()));
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }
}
