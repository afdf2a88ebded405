/*
 * Reads the universal-links section of the Cordova config through ConfigXmlParser callbacks and
 * turns each host element into a UniversalLinkHost with its path rules. parseHosts resets the flag
 * state, runs super.parse, and returns the list that the tag handlers fill. Start tags open a host
 * and add its paths, and end tags commit the host. After the first closing universal-links tag,
 * finished makes both handlers ignore everything else.
 */
package app.links.parser;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.ConfigXmlParser;
import org.xmlpull.v1.XmlPullParser;

import app.links.model.PathRule;
import app.links.model.UniversalLinkHost;

public class UniversalLinksParser extends ConfigXmlParser {
  public final Context context;

  public List<UniversalLinkHost> hosts;
  public boolean inUniversalLinks;
  public UniversalLinkHost currentHost;
  public boolean inHost;
  public boolean finished;

  public UniversalLinksParser(Context context) {
    this.context = context;
  }


  public List<UniversalLinkHost> parseHosts() {
    this.hosts = new ArrayList<UniversalLinkHost>();
    this.inUniversalLinks = false;
    this.finished = false;
    this.inHost = false;
    this.currentHost = null;

    super.parse(this.context);

    return this.hosts;
  }


  @Override
  public void handleEndTag(XmlPullParser xmlParser) {
    if(this.finished) {
      return;
    }

    String tagName = xmlParser.getName();

    // A host is added only on its closing tag, so a host element that is never closed is not
    // returned.
    if (this.inHost && "host".equals(tagName)) {
      this.inHost = false;
      this.hosts.add(this.currentHost);
      this.currentHost = null;
    } else if ("universal-links".equals(tagName)) {
      this.inUniversalLinks = false;
      this.finished = true;
    }

  }

  @Override
  public void handleStartTag(XmlPullParser xmlParser) {
    if(this.finished) {
      return;
    }

    String tagName = xmlParser.getName();
    if(!this.inUniversalLinks && "universal-links".equals(tagName)) {
      this.inUniversalLinks = true;
    } else if(this.inUniversalLinks) {
      if(!this.inHost && "host".equals(tagName)) {
        this.inHost = true;
        String name = xmlParser.getAttributeValue(null, "name");
        String event = xmlParser.getAttributeValue(null, "event");
        String scheme = xmlParser.getAttributeValue(null, "scheme");

        this.currentHost = new UniversalLinkHost(name, scheme, event);
      } else if(this.inHost && "path".equals(tagName)) {
        String url = xmlParser.getAttributeValue(null, "url");
        String event = xmlParser.getAttributeValue(null, "event");

        // A path of "*" or ".*" adds no rule. It only replaces the host's default event when it
        // carries one, so later paths without an event inherit the new default.
        if(!"*".equals(url) && !".*".equals(url)) {
          if(TextUtils.isEmpty(event)) {
            event = this.currentHost.defaultEvent;
          }

          PathRule pathRule = new PathRule(url, event);
          this.currentHost.paths.add(pathRule);
        } else if(!TextUtils.isEmpty(event)) {
          this.currentHost.defaultEvent = event;
        }
      }
    }
  }

}
