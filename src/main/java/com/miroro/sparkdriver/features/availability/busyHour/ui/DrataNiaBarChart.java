/*
 * Hosts a bar chart layout by inflating it into this LinearLayout when the view is built. It keeps
 * the entry list handed to setEntries. findCachedView memoizes findViewById lookups in a map keyed
 * by view id.
 */
package com.miroro.sparkdriver.features.availability.busyHour.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaBarChartEntry;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DrataNiaBarChart extends LinearLayout {
    public HashMap _$_findViewCache;
    public List<DrataNiaBarChartEntry> entries;
    public int maxValue;

    public DrataNiaBarChart(Context context, AttributeSet attributeSet) {
        // The third argument 0 means no default style attribute is applied beyond what the
        // AttributeSet supplies.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot true adds the inflated children directly under this layout, which is what
        // lets findViewById in findCachedView reach them by id.
        LayoutInflater.from(context).inflate(R.layout.busy_hour_bar_chart_layout, this, true);
    }

    public int barWidth = 1;

    public final void setEntries(List<DrataNiaBarChartEntry> list) {
        Intrinsics.checkNotNullParameter(list, "entries");
        // Only the reference is stored, so later changes the caller makes to the same list are
        // visible here.
        this.entries = list;
    }

    public View findCachedView(int id) {
        // The map is created on first lookup, so a chart that never looks up a view never
        // allocates it.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A cached null cannot be told apart from a missing key, so ids that findViewById could
        // not resolve are looked up again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
