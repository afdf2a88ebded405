// The camera settings the knowledge base's rules give this device: their actions "disableContinuousFocus",
// "disableIpp", "parameterOverrides" and "appendedParameters" (settings "key=value;key=value").
package app.rules;

import java.util.List;

public class CameraSettings {
  public boolean disableContinuousFocus;
  public boolean disableIpp;
  public String[] parameterOverrides;
  public String[] appendedParameters;

  /** Later matching rules take precedence; null when no rule matches this device. */
  public static CameraSettings of(List<Rule> rules) {
    CameraSettings settings = null;
    if (rules == null) return null;
    for (Rule rule : rules) {
      if (!rule.matchesDevice() || rule.actions == null) continue;
      for (RuleAction action : rule.actions) {
        if (action.actionName == null) continue;
        if (settings == null) settings = new CameraSettings();
        String value = (action.parameters != null) ? action.parameters.settings : null;
        switch (action.actionName) {
          case "disableContinuousFocus": settings.disableContinuousFocus = true; break;
          case "disableIpp": settings.disableIpp = true; break;
          case "parameterOverrides": if (value != null) settings.parameterOverrides = value.split(";"); break;
          case "appendedParameters": if (value != null) settings.appendedParameters = value.split(";"); break;
        }
      }
    }
    return settings;
  }
}
