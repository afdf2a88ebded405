/*
 * Relays edits in a SearchViewWithCheck's text field to that view's SearchWithCheckListener.
 * onCheckedChanged is never called from here. The before and after hooks only reject null text.
 */
package app.earnings.ui.chart;

import android.text.Editable;
import android.text.TextWatcher;

import com.miroro.sparkdriver.ui.view.SearchViewWithCheck;

import kotlin.jvm.internal.Intrinsics;

public final class SearchWithCheckTextWatcher implements TextWatcher {
    public final SearchViewWithCheck searchView;

    public SearchWithCheckTextWatcher(SearchViewWithCheck searchViewWithCheck) {
        this.searchView = searchViewWithCheck;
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
        // Clearing the field to zero characters calls onQueryEmpty, so onQueryChanged only ever
        // receives non-empty text.
        if (charSequence.length() == 0) {
            // The listener is looked up on each event; with none set, the change is dropped
            // silently.
            SearchWithCheckListener listener = this.searchView.getListener$SPARK_2_23_3_mxProdRelease();
            if (listener != null) {
                listener.onQueryEmpty();
                return;
            }
            return;
        }
        SearchWithCheckListener listener2 = this.searchView.getListener$SPARK_2_23_3_mxProdRelease();
        if (listener2 != null) {
            listener2.onQueryChanged(charSequence.toString());
        }
    }
}
