// One action of a Rule as ConfigParser reads it: its name and its parameters.
package app.rules;

public class RuleAction {
  public String actionName;
  public RuleParameters parameters;
}
