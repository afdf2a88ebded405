/*
 * Callback that reports a chosen position, given as an int index.
 */
package app.trip.details;

public interface PositionCallback {
  void onPositionSelected(int position);
}
