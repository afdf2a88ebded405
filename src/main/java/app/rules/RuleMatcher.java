/*
 * Reads the three optional string lists, for exact values, substrings and prefixes, that
 * Rule.matches tests a device property against; a value passes if any one list hits.
 */
package app.rules;

import java.util.List;

import app.util.AppUtilsKt;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleMatcher {
  public List<String> matches;
  public List<String> contains;
  public List<String> startsWith;

  public RuleMatcher(JSONObject json) {
    JSONArray mjson = AppUtilsKt.getOptionalJSONArray("matches", json);
    JSONArray cjson = AppUtilsKt.getOptionalJSONArray("contains", json);
    JSONArray sjson = AppUtilsKt.getOptionalJSONArray("startsWith", json);

    matches = AppUtilsKt.jsonArrayToStringList(mjson);
    contains = AppUtilsKt.jsonArrayToStringList(cjson);
    startsWith = AppUtilsKt.jsonArrayToStringList(sjson);
  }

}
