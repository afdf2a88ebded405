/*
 * Builds a bar chart of daily earnings inside chartContainer. setupView clears earlier columns,
 * finds the largest transaction amount, floors it at minEarning, divides the container width minus
 * the two horizontal margins evenly among the days, and adds one EarningChartColumn per day, with
 * margins only at the two ends. It reads the container's current width and height, so it relies on
 * the container having been laid out. Views come from findCachedViewById, which memoises lookups
 * in viewCache.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.earnings.ui.chart.EarningChartColumn;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.DailyEarning;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

/**
 * A bar chart displaying one column per daily earning
 */
public final class EarningChart extends LinearLayout {
    public final int horizontalMargin;
    public double maxEarning;
    /**
     * Floor for maxEarning: an empty list, or one whose amounts are all at or below 1, still
     * scales against 1.
     */
    public double minEarning = 1f;
    public int barWidth;
    /**
     * Raw map from boxed view id to view, created lazily by findCachedViewById.
     */
    public HashMap viewCache;

    public EarningChart (Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        float marginPx = AppUtilsKt.getDimensionPx(this, R.dimen.bar_chart_margin_horizontal);
        // NaN is rejected up front, since Math.round would silently turn it into a zero margin.
        if (Float.isNaN(marginPx)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        this.horizontalMargin = Math.round(marginPx);
        // attachToRoot is true, so the layout's children become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.earning_chart_layout,  this, true);

    }

    /**
     * init the max earning value and compute the bar width based on the number
     * of bars and the horizontal margins, then add a column for each earning
     *
     * @param dailyEarningList a list of {@link DailyEarning}
     */
    public final void setupView(List<DailyEarning> dailyEarningList) {
        Intrinsics.checkNotNullParameter(dailyEarningList, "dailyEarningList");
        //remove all bars before setup new bar chart
        ((LinearLayout) this.findCachedViewById(R.id.chartContainer)).removeAllViews();

        // find the earning with the highest transaction amount
        Iterator<DailyEarning> iterator = dailyEarningList.iterator();
        DailyEarning earningMax;
        if (!iterator.hasNext()) {
            earningMax = null;
        } else {
            earningMax = iterator.next();
            if (iterator.hasNext()) {
                double maxAmount = earningMax.getTransactionAmount();
                do {
                    DailyEarning candidate = iterator.next();
                    double candidateAmount = candidate.getTransactionAmount();
                    // A strict less-than keeps the first earning on ties.
                    if (Double.compare(maxAmount, candidateAmount) < 0) {
                        earningMax = candidate;
                        maxAmount = candidateAmount;
                    }
                } while (iterator.hasNext());
            }
        }
        // Example: amounts 0.5 and 3.2 give 3.2; amounts 0.2 and 0.4 give 1.0, the floor; an empty
        // list also gives 1.0.
        this.maxEarning = Math.max(earningMax != null ? earningMax.getTransactionAmount() : this.minEarning, this.minEarning);
        int columnCount = dailyEarningList.size();
        int totalMargin = this.horizontalMargin * 2;
        LinearLayout chartContainer = (LinearLayout) this.findCachedViewById(R.id.chartContainer);
        Intrinsics.checkNotNullExpressionValue(chartContainer, "chartContainer");
        // Integer division, e.g. width 1000 and margin 16 give (1000 - 32) / 7 = 138 for seven
        // columns, leaving 2 pixels unused.
        this.barWidth = (chartContainer.getWidth() - totalMargin) / columnCount;

        int index = 0;
        for (Object item : dailyEarningList) {
            int position = index++;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            DailyEarning dailyEarning = (DailyEarning) item;
            boolean isInitial = position == 0;
            // A one-item list is both first and last, so its single column gets both margins.
            boolean isLast = position == CollectionsKt.getLastIndex(dailyEarningList);
            // Each column fills the container height.
            LayoutParams columnLayoutParams = new LayoutParams(this.barWidth, LayoutParams.MATCH_PARENT);
            if (isInitial) {
                columnLayoutParams.setMarginStart(this.horizontalMargin);
            }
            if (isLast) {
                columnLayoutParams.setMarginEnd(this.horizontalMargin);
            }
            chartContainer = (LinearLayout) this.findCachedViewById(R.id.chartContainer);
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            EarningChartColumn columnView = new EarningChartColumn(context, null, 0);
            double maxEarning = this.maxEarning;
            int  maxHeight = chartContainer.getHeight();
            // Every column receives the same maximum and container height, so the bars share one
            // scale.
            columnView.bind(dailyEarning, maxEarning, maxHeight, isLast);
            chartContainer.addView(columnView, columnLayoutParams);
        }
    }

    /**
     * A null lookup is stored but retried on the next call, because the null check cannot tell it
     * from a missing key.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if(Objects.isNull(view)) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
