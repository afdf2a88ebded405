/*
 * Builds a JSON object describing an incoming link. Its "event" is chosen by matching the
 * lowercased path against the host's PathRule patterns, and its "data" object holds the URL, host,
 * scheme, fragment, path and query parameters.
 */
package app.links.model;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkEvent extends JSONObject {


  public String event;

  public LinkEvent(UniversalLinkHost host, Uri link) {
    String event = host.defaultEvent;

    String routePath = link.getPath().toLowerCase();

    // Rules are tried in list order and the first full-string regex match wins; if none matches,
    // the host's defaultEvent stays.
    for(PathRule path : host.paths) {
      if(path.pattern != null) {
        if(routePath.matches(path.pattern)) {
          event = path.event;
          break;
        }
      }
    }
    this.event = event;
    try {
      this.put("event", event);
    } catch (JSONException ignored) {
    }

    JSONObject data = new JSONObject();

    try {
      data.put("url", link.toString());
      data.put("host", host.host);
      data.put("scheme", host.scheme);
      this.fillUriParts(data, link);
      this.put("data", data);
    } catch (JSONException ignored) {
    }
  }

  public final void fillUriParts(JSONObject jsonObject, Uri uri) throws JSONException {
      jsonObject.put("hash", uri.getFragment());
      jsonObject.put("path", uri.getPath());
      JSONObject query = new JSONObject();

      for(String name : uri.getQueryParameterNames()) {
          query.put(name, uri.getQueryParameter(name));
      }

      jsonObject.put("params", query);
  }
}
