/*
 * Callback that the reject dismiss action invokes when the reject flow is dismissed.
 */
package app.trips.nexttask.reject;

public interface RejectTaskView {
    void onRejectDismissed();
}
