// The rules knowledge base as ConfigParser reads it: its version, its platform and its rules.
package app.rules;

import java.util.List;

public class Config {
  public String kbVersion;
  public String platform;
  public List<Rule> rules;
  /** The settings of the rules that match this device (CameraSettings.of); null when none does. */
  public CameraSettings settings;
}
