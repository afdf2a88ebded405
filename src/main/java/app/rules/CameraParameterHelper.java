// The camera parameters the reader manager keeps for its sessions: the resolution a session asks for,
// and the rules knowledge base read for the camera (with the settings its rules give this device).
package app.rules;

import android.graphics.Point;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class CameraParameterHelper {
  public enum Resolution { NormalResolution, HighResolution }

  /** The values of the "ipp" camera parameter (image post-processing) this helper knows. */
  public static final Collection<String> ippValues = new HashSet<>(Arrays.asList("off", "ldc", "nsf", "ldc-nsf"));

  /** Larger areas first (AreaPoint orders smaller first), so the first size that fits is the largest. */
  public final Comparator<Point> sizeComparator = Collections.reverseOrder();

  public Resolution resolution = Resolution.NormalResolution;
  public Config config;

  /**
   * 1920x1080 for HighResolution, else 1280x720, unless a rule matching this device has a "resolution"
   * action with width and height whose "limited" value is unset or the one asked for.
   */
  public Point getPreferredSize(boolean limited) {
    Point size = (resolution == Resolution.HighResolution) ? new Point(1920, 1080) : new Point(1280, 720);
    if (config == null || config.rules == null) return size;
    for (Rule rule : config.rules) {
      if (!rule.matchesDevice() || rule.actions == null) continue;
      for (RuleAction action : rule.actions) {
        RuleParameters p = action.parameters;
        if (!"resolution".equals(action.actionName) || p == null || p.width == null || p.height == null) continue;
        if (p.limited != null && Boolean.parseBoolean(p.limited) != limited) continue;
        try {
          size = new Point(Integer.parseInt(p.width), Integer.parseInt(p.height));
        } catch (NumberFormatException e) {
          // a malformed size keeps the one before
        }
      }
    }
    return size;
  }
}
