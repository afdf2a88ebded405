/*
 * Turns a JSON rules document into the Config held by this parser, reading kbVersion, platform and
 * a rules array. Each rule gets its actions, each an action name plus an optional parameters
 * object. It also gets four device matchers built by RuleMatcher from optional nested objects,
 * plus version bounds and a name kept as raw strings. Optional fields are read through AppUtilsKt
 * helpers, and a missing parameters or matcher object yields null. A rules entry that is not a
 * JSON object makes parse throw JSONException.
 */
package app.rules;

import java.util.ArrayList;

import app.util.AppUtilsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
  public JSONObject json;

  /**
   * One Config is reused across calls: a second parse overwrites its fields, and a null or empty
   * string returns the earlier contents unchanged.
   */
  public final Config config = new Config();

  public Config parse(String jsonString) throws JSONException {
    if (jsonString != null && !jsonString.isEmpty()) {
      json = new JSONObject(jsonString);

      AppUtilsKt.getOptionalString("docType", json);

      config.kbVersion = AppUtilsKt.getOptionalString("kbVersion", json);
      config.platform = AppUtilsKt.getOptionalString("platform", json);

      ArrayList<Rule> rulesArray = null;
      // rulesArray stays null when the array is absent or empty, so config.rules is then set to
      // null.
      JSONArray rules = AppUtilsKt.getOptionalJSONArray("rules", json);
      if (rules != null && rules.length() > 0) {
        rulesArray = new ArrayList<>();
        nextRule:
        for (int i = 0; i < rules.length(); ++i) {
          Rule rule = new Rule();

          // This local shadows the field json for the rest of the loop body, so the matchers and
          // bounds below read the rule object.
          JSONObject json = rules.getJSONObject(i);
          // Without actions a rule keeps a null action list, not an empty one.
          ArrayList<RuleAction> actionsArray = null;
          JSONArray actions = AppUtilsKt.getOptionalJSONArray("actions", json);
          if (actions != null && actions.length() > 0) {
            actionsArray = new ArrayList<>();
            for (int j = 0; j < actions.length(); ++j) {
              RuleAction action = new RuleAction();
              try {
                action.actionName = AppUtilsKt.getOptionalString("action", actions.getJSONObject(j));
                // Both reads fetch the same action object; an entry that is not an object throws
                // here and is caught below.
                action.parameters = parseParameters(actions.getJSONObject(j));
                actionsArray.add(action);
              }
              catch (JSONException e) {
                e.printStackTrace();
                // An unreadable action drops its whole rule; the other rules are kept.
                continue nextRule;
              }
            }
          }

          rule.actions = actionsArray;
          rule.modelName = parseMatcher("modelName", json);
          rule.brand = parseMatcher("brand", json);
          rule.hardware = parseMatcher("hardware", json);
          rule.manufacturer = parseMatcher("manufacturer", json);
          rule.maxDMSDKVersion = AppUtilsKt.getOptionalString("maxDMSDKVersion", json);
          rule.minDMSDKVersion = AppUtilsKt.getOptionalString("minDMSDKVersion", json);
          rule.maxOSVersion = AppUtilsKt.getOptionalString("maxOSVersion", json);
          rule.minOSVersion = AppUtilsKt.getOptionalString("minOSVersion", json);
          rule.ruleName = AppUtilsKt.getOptionalString("ruleName", json);

          rulesArray.add(rule);
        }
      }

      config.rules = rulesArray;
    }

    return config;
  }

  public final RuleParameters parseParameters(JSONObject json) {
    RuleParameters parameters = null;

    JSONObject params = null;
    try {
      params = json.getJSONObject("parameters");
    }
    catch (JSONException e) { }

    if (null != params) {
      parameters = new RuleParameters();
      parameters.width = AppUtilsKt.getOptionalString("width", params);
      parameters.height = AppUtilsKt.getOptionalString("height", params);
      parameters.limited = AppUtilsKt.getOptionalString("limited", params);
      parameters.postProcessing = AppUtilsKt.getOptionalString("postProcessing", params);
      parameters.settings = AppUtilsKt.getOptionalString("settings", params);
    }

    return parameters;
  }

  /**
   * Returns null when the named key is absent or not an object, and Rule.matches treats a null
   * matcher as matching every device.
   */
  public final RuleMatcher parseMatcher(String name, JSONObject json) {
    RuleMatcher matcher = null;

    JSONObject obj = null;
    try {
      obj = json.getJSONObject(name);
    }
    catch (JSONException e) { }

    if (null != obj) {
      matcher = new RuleMatcher(obj);
    }

    return matcher;
  }

}
