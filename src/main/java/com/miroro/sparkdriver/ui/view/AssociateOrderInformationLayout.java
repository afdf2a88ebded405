/*
 * Fills a table with one AssociateOrderItemRow per task. The constructor inflates the table layout
 * into this view. setupLayout clears every child of the inner table after the first and appends a
 * row for each task in list order, so repeated calls rebuild the table rather than grow it. Views
 * are looked up through a per-instance id cache.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;

import java.util.HashMap;
import java.util.List;

import app.earnings.ui.chart.AssociateOrderItemRow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Table with one row per delivery task.
 */
public final class AssociateOrderInformationLayout extends TableLayout {
    public HashMap viewCache;

    public AssociateOrderInformationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.associate_order_information_layout, this, true);
    }

    public final void setupLayout(List<? extends Task> tasks) {
        Intrinsics.checkNotNullParameter(tasks, "deliveryTasks");
        TableLayout tableLayout = (TableLayout) findCachedViewById(R.id.tableLayout);
        Intrinsics.checkNotNullExpressionValue(tableLayout, "tableLayout");

        // Remove every row after the first one
        if (tableLayout.getChildCount() > 1) {
            tableLayout.removeViews(1, tableLayout.getChildCount() - 1);
        }

        for (Task task : tasks) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            AssociateOrderItemRow rowHourAmountView = new AssociateOrderItemRow(context, null, 2);
            rowHourAmountView.setupView(task);

            ((TableLayout) findCachedViewById(R.id.tableLayout)).addView(rowHourAmountView);
        }

    }


    /**
     * Same memoising lookup as the other views: one findViewById per id, and ids that returned
     * null are looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
