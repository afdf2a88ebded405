/*
 * A Point ordered by its area x * y, smallest first.
 */
package app.rules;

import android.graphics.Point;

public class AreaPoint extends Point implements Comparable {

  public AreaPoint(int x, int y) {
    set(x, y);
  }

  public int compareTo(Object obj) {
    Point p = (Point) obj;

    int area1 = p.x * p.y;
    int area2 = x * y;

    // Example: 640x480 against 1280x720 gives 307200 - 921600, a negative value, so the smaller
    // area sorts first.
    return area2 - area1;
  }

}
