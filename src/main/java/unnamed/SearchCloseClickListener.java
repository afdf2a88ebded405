/*
 * A click listener on a SearchView. Kind 1 enters search mode. Kind 0 leaves it: it clears the
 * searchMode flag, posts a SearchClearRunnable to the root layout to run on a later turn of the UI
 * thread's queue, clears one anchor of the search field's constraints and tells the listener that
 * search closed. Other kinds throw NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.earnings.ui.chart.SearchClearRunnable;
import app.earnings.ui.chart.SearchListener;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.SearchView;

public final class SearchCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SearchCloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                int state = SearchView.defaultState;
                ((SearchView) this.target).enterSearchMode();
                return;
            }
            throw null;
        }
        ((SearchView) this.target).searchMode = false;
        ((ConstraintLayout) ((SearchView) this.target).findCachedViewById(R.id.search_root)).post(new SearchClearRunnable((SearchView) this.target));
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // The constraint set is cloned from the root, edited, and applied back to the same root,
        // so only the cleared anchor changes.
        constraintSet.clone((ConstraintLayout) ((SearchView) this.target).findCachedViewById(R.id.search_root));
        EditText searchText = (EditText) ((SearchView) this.target).findCachedViewById(R.id.et_search);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searchText, "etSearch");
        constraintSet.clear(searchText.getId(), 6);
        constraintSet.applyTo((ConstraintLayout) ((SearchView) this.target).findCachedViewById(R.id.search_root));
        SearchListener listener = ((SearchView) this.target).listener;
        // onSearchClosed fires after the layout change is applied but before the posted runnable
        // runs.
        if (listener != null) {
            listener.onSearchClosed();
        }
    }
}
