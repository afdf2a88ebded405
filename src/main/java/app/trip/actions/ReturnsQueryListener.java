package app.trip.actions;

/**
 * Receives a query string with its bind arguments and a label.
 */
public interface ReturnsQueryListener {
    void onReturnsQuery(String query, String[] args, String label);
}
