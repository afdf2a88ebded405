/*
 * Relays edits in a SearchView's text field to that view's SearchListener. Only onTextChanged
 * acts; the before and after hooks just reject null text.
 */
package app.earnings.ui.chart;

import android.text.Editable;
import android.text.TextWatcher;

import com.miroro.sparkdriver.ui.view.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // Empty text calls onQueryEmpty instead of onQueryChanged, so the listener never receives
        // an empty query string.
        if (charSequence.length() == 0) {
            // The listener is read from the view on every event, so a listener set or replaced
            // after this watcher was attached takes effect. With no listener, edits are ignored.
            SearchListener listener = this.searchView.getListener$SPARK_2_23_3_mxProdRelease();
            if (listener != null) {
                listener.onQueryEmpty();
                return;
            }
            return;
        }
        SearchListener listener2 = this.searchView.getListener$SPARK_2_23_3_mxProdRelease();
        if (listener2 != null) {
            listener2.onQueryChanged(charSequence.toString());
        }
    }
}
