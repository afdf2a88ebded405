/*
 * Subclass of DisposableHolder that adds no members and takes all of its behavior from the parent
 * class.
 */
package earning.weekly.action;

import app.util2.DisposableHolder;

public final class WeeklyEarningPlaceholder extends DisposableHolder {
}
