package app.rules;

import java.util.List;

/**
 * Version bounds stay as strings; the Version class can compare such dotted numeric strings.
 */
public class Rule {
  public List<RuleAction> actions;
  public String ruleName;

  public RuleMatcher modelName;
  public RuleMatcher brand;
  public RuleMatcher hardware;
  public RuleMatcher manufacturer;

  public String maxDMSDKVersion;
  public String minDMSDKVersion;
  public String maxOSVersion;
  public String minOSVersion;

}
