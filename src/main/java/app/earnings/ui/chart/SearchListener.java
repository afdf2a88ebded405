package app.earnings.ui.chart;

/**
 * Receives query edits, the query becoming empty, and the search closing.
 */
public interface SearchListener {
    void onQueryChanged(String query);

    void onQueryEmpty();

    void onSearchClosed();
}
