/*
 * Callbacks the trip consumers invoke to stop the trip, show the next order, refresh, or react to
 * completion or reassignment.
 */
package app.trip.progress;

public interface TripView {
    public void stopTrip();

    public void showNextOrder(int index, String id);
    public void onCurrentTaskCompleted();

    public void onTaskReassigned(String id);
    public void refreshState();
}
