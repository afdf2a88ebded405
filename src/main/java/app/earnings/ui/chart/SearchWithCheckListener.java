/*
 * Callbacks for a search box with a checkbox: checkbox state, query edits, the query becoming
 * empty, and closing.
 */
package app.earnings.ui.chart;

public interface SearchWithCheckListener {
    void onCheckedChanged(boolean checked);

    void onQueryChanged(String query);

    void onQueryEmpty();

    void onSearchClosed();
}
