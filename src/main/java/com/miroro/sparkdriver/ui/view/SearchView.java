/*
 * Search bar that starts with a search icon and item labels and switches once into search mode.
 * Tapping img_search calls enterSearchMode, which shows the clear icon and the text field, hides
 * both item labels, focuses the field and re-anchors it beside the search icon through a
 * ConstraintSet. Text changes go to a SearchTextWatcher built around this view, and the clear icon
 * replaces the text with a string resource. The listener field has a getter and a setter; child
 * views come from a lazy id-to-view cache.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.earnings.ui.chart.SearchListener;
import app.earnings.ui.chart.SearchTextWatcher;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class SearchView extends ConstraintLayout {
    public static final int defaultState = 0;
    /**
     * Set by enterSearchMode so the switch into search mode happens only once.
     */
    public boolean searchMode;
    public SearchListener listener;
    public HashMap viewCache;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");
        // Listeners are attached after inflation, as the child views exist only once the layout is
        // inflated into this view.
        LayoutInflater.from(context).inflate(R.layout.search_view, this, true);
        ((ImageView)this.findCachedViewById(R.id.img_clear)).setOnClickListener(v -> {
            ((EditText)findCachedViewById(R.id.et_search)).setText(getContext().getString(R.string.order_line_item_empty_var));
        });
        ((ImageView)this.findCachedViewById(R.id.img_search)).setOnClickListener(v -> {
            enterSearchMode();
        });
        ((EditText)this.findCachedViewById(R.id.et_search)).addTextChangedListener(new SearchTextWatcher(this));
    }


    public final SearchListener getListener$SPARK_2_23_3_mxProdRelease() {
        return listener;
    }

    public final void setListener$SPARK_2_23_3_mxProdRelease( SearchListener listener) {
        this.listener = listener;
    }

    public final void enterSearchMode() {
        // Repeat taps return early, so the views are not toggled and the constraints are not
        // reapplied.
        if (searchMode){
            return;
        }
        searchMode = true;
        ImageView imgClear = (ImageView)this.findCachedViewById(R.id.img_clear);
        Intrinsics.checkNotNullExpressionValue(imgClear, "imgClear");
        AppUtilsKt.setVisible(imgClear);

        TextView itemsValue  = (TextView)this.findCachedViewById(R.id.itemsValue);
        Intrinsics.checkNotNullExpressionValue(itemsValue, "itemsValue");
        AppUtilsKt.setGone(itemsValue);

        TextView  itemsQuantity  = (TextView)this.findCachedViewById(R.id.itemsQuantity);
        Intrinsics.checkNotNullExpressionValue(itemsQuantity, "itemsQuantity");
        AppUtilsKt.setGone(itemsQuantity);

        // The field is made visible before requestFocus, since a gone view cannot take focus.
        EditText etSearch  = (EditText)this.findCachedViewById(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(etSearch, "etSearch");
        AppUtilsKt.setVisible(etSearch);
        ((EditText)findCachedViewById(R.id.et_search)).requestFocus();

        ConstraintSet constraints = new ConstraintSet();
        // clone copies every current constraint of search_root, so applying the set changes only
        // the one connection made below.
        constraints.clone((ConstraintLayout) findCachedViewById(R.id.search_root));

        EditText etSearchField = ((EditText) findCachedViewById(R.id.et_search));
        Intrinsics.checkNotNullExpressionValue(etSearchField, "etSearch");
        int etSearchId = etSearchField.getId();
        ImageView imgSearchView = (ImageView) findCachedViewById(R.id.img_search);
        Intrinsics.checkNotNullExpressionValue(imgSearchView, "imgSearch");
        int imgSearchId = imgSearchView.getId();

        // attach the start of the search field to the end of the search icon
        constraints.connect(etSearchId, 6, imgSearchId, 7);
        constraints.applyTo(((ConstraintLayout) findCachedViewById(R.id.search_root)));

    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // Null lookups are stored but retried on the next call.
        if (Objects.isNull(view)) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
