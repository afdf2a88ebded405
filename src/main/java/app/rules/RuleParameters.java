/*
 * Raw string values of an action's parameters object, as read by ConfigParser.parseParameters;
 * none is converted to a number.
 */
package app.rules;

public class RuleParameters {
  public String height;
  public String width;
  public String limited;
  public String postProcessing;
  public String settings;
}
