/*
 * One device rule from the configuration: optional matchers, version bounds, and the actions that
 * apply when matchesDevice passes.
 */
package app.rules;

import java.util.List;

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

  /**
   * Whether this device (Build's model, brand, hardware, manufacturer and Android version) is one the rule names,
   * with this scanner SDK's version (SdkInfo.kSdkVersion) within the rule's DMSDK versions.
   */
  public boolean matchesDevice() {
    // A null matcher or bound imposes no limit. Versions go through Version, so a release string
    // that is not dotted digits, such as "R", compares below every valid version: it fails any
    // minimum and passes any maximum.
    return matches(modelName, android.os.Build.MODEL) && matches(brand, android.os.Build.BRAND)
        && matches(hardware, android.os.Build.HARDWARE) && matches(manufacturer, android.os.Build.MANUFACTURER)
        && (minOSVersion == null || new app.metrics.Version(android.os.Build.VERSION.RELEASE).compareTo(new app.metrics.Version(minOSVersion)) >= 0)
        && (maxOSVersion == null || new app.metrics.Version(android.os.Build.VERSION.RELEASE).compareTo(new app.metrics.Version(maxOSVersion)) <= 0)
        && (minDMSDKVersion == null || new app.metrics.Version(resolver.client.SdkInfo.kSdkVersion).compareTo(new app.metrics.Version(minDMSDKVersion)) >= 0)
        && (maxDMSDKVersion == null || new app.metrics.Version(resolver.client.SdkInfo.kSdkVersion).compareTo(new app.metrics.Version(maxDMSDKVersion)) <= 0);
  }

  private static boolean matches(RuleMatcher matcher, String value) {
    if (matcher == null) return true;
    // A matcher that is set cannot pass a null device value.
    if (value == null) return false;
    // A value passes if it is listed exactly, contains any listed part, or starts with any listed
    // prefix; for example, contains "AB-" matches the model "AB-1234".
    if (matcher.matches != null && matcher.matches.contains(value)) return true;
    if (matcher.contains != null) for (String part : matcher.contains) if (value.contains(part)) return true;
    if (matcher.startsWith != null) for (String prefix : matcher.startsWith) if (value.startsWith(prefix)) return true;
    return false;
  }
}
