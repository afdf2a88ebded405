package app.links.model;

public class PathRule {
  public final String pattern;
  public final String event;

    public PathRule(String pathSubstitution, String event) {
      String base = pathSubstitution.replace("*", "(.*)");
      this.pattern = base.toLowerCase();
      this.event = event;
    }
}
