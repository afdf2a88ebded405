/*
 * A compound view that switches between a select-all check and an open search field, tracked by
 * isSearchActive. The constructor inflates its layout and wires four children. The search icon
 * goes to expandSearch. The clear icon and the check go to SearchViewClickListener with codes 0
 * and 2. The field goes to SearchWithCheckTextWatcher. Every child lookup passes through a lazily
 * created id-to-view cache.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.earnings.ui.chart.SearchWithCheckListener;
import app.earnings.ui.chart.SearchWithCheckTextWatcher;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.util.AppUtilsKt;
import unnamed.SearchViewClickListener;

/**
 * SearchView with a select-all check: the check shows while search is closed, the search field
 * and its close icon while it is open. SearchViewClickListener closes search and toggles the check.
 */
public final class SearchViewWithCheck extends ConstraintLayout {
    public boolean isSearchActive;
    public SearchWithCheckListener listener;
    public HashMap<Integer, View> viewCache;

    public SearchViewWithCheck(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // attachToRoot is true, so the inflated children become this view's children, where the
        // cached lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.search_view_with_check, this, true);
        _$_findCachedViewById(R.id.img_search).setOnClickListener(v -> expandSearch());
        _$_findCachedViewById(R.id.img_clear).setOnClickListener(new SearchViewClickListener(0, this));
        _$_findCachedViewById(R.id.checkbox).setOnClickListener(new SearchViewClickListener(2, this));
        ((EditText) _$_findCachedViewById(R.id.et_search)).addTextChangedListener(new SearchWithCheckTextWatcher(this));
    }

    public final SearchWithCheckListener getListener$SPARK_2_23_3_mxProdRelease() {
        return listener;
    }

    /** Opens the search field after the search icon and hides the check; repeated calls do nothing. */
    public final void expandSearch() {
        if (isSearchActive) {
            return;
        }
        isSearchActive = true;
        AppUtilsKt.setGone(_$_findCachedViewById(R.id.checkbox));
        AppUtilsKt.setVisible(_$_findCachedViewById(R.id.img_clear));
        AppUtilsKt.setVisible(_$_findCachedViewById(R.id.et_search));
        _$_findCachedViewById(R.id.et_search).requestFocus();
        // Clones the current constraints of search_root, changes only the field's start to follow
        // the search icon's end, and applies the result back.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone((ConstraintLayout) _$_findCachedViewById(R.id.search_root));
        constraints.connect(R.id.et_search, ConstraintSet.START, R.id.img_search, ConstraintSet.END);
        constraints.applyTo((ConstraintLayout) _$_findCachedViewById(R.id.search_root));
    }

    public final void clearSearch() {
        ((EditText) _$_findCachedViewById(R.id.et_search)).setText("");
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T cachedView(int id) {
        return (T) _$_findCachedViewById(id);
    }

    /**
     * Checks the cache first and calls findViewById only on a miss. A missing id is cached as
     * null, and get returns null for it, so that id is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
