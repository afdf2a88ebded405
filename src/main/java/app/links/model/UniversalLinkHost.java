/*
 * Holds one link host with its lowercased name, a scheme that defaults to "http", a fallback event
 * name and an ordered PathRule list that LinkEvent scans first to last.
 */
package app.links.model;

import java.util.ArrayList;
import java.util.List;

public class UniversalLinkHost {

  public final String scheme;
  public final String host;
  public final List<PathRule> paths;
  public String defaultEvent;

  public UniversalLinkHost(String host, String scheme, String defaultEvent) {

    paths = new ArrayList<PathRule>();

    this.host = host.toLowerCase();

    if(scheme == null) {
      scheme = "http";
    }

    if(defaultEvent == null) {
      defaultEvent = "didLaunchAppFromLink";
    }
    this.scheme = scheme;
    this.defaultEvent = defaultEvent;
  }
}
