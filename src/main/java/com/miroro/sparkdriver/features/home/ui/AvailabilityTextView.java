/*
 * Inflates the availability text layout into itself and offers a memoised child lookup. Nothing
 * here sets content, so callers reach the children through findCachedView.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityTextView extends LinearLayout {
    public HashMap viewCache;

    /**
     * Builds viewCache lazily and keeps each findViewById result by id, so later lookups skip
     * walking the view tree.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public AvailabilityTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.availability_text_view, this);
    }
}
