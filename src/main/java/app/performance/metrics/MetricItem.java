/*
 * Shows one performance metric as a row in a FlexibleAdapter list. The item owns the
 * PerformanceMetric and creates a MetricViewHolder. The holder caches looked-up child views and
 * records each text view's layout colors when it is built. Binding writes the value with a unit
 * suffix, the title and the description, resets the icon and colors, then applies the
 * zone-specific style. Two items are equal when their metrics are equal.
 */
package app.performance.metrics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.performance.PerformanceMetric;
import com.miroro.sparkdriver.data.model.performance.PerformanceZoneType;
import com.miroro.sparkdriver.data.model.performance.UnitType;
import com.miroro.sparkdriver.data.model.performance.ValueDetails;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MetricItem extends AbstractFlexibleItem {
    /**
     * The metric is rendered on every bind and also decides equality between items.
     */
    public final PerformanceMetric metrics;

    @Override
    public int getLayoutRes() {
        return R.layout.item_metrics;
    }

    public MetricItem(PerformanceMetric performanceMetric) {
        Intrinsics.checkNotNullParameter(performanceMetric, "metrics");
        this.metrics = performanceMetric;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new MetricViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The cast holds because createViewHolder always builds a MetricViewHolder for this item.
        MetricViewHolder metricViewHolder = (MetricViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(metricViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        PerformanceMetric performanceMetric = this.metrics;
        Intrinsics.checkNotNullParameter(performanceMetric, "performanceMetric");
        TextView textView = (TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricNumber);
        Intrinsics.checkNotNullExpressionValue(textView, "tvMetricNumber");
        ValueDetails valueDetails = performanceMetric.getValueDetails();
        Context context = metricViewHolder.getContainerView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
        // The empty default covers a non-null valueDetails whose unit is null or has an ordinal
        // above 1, so such rows show blank text. A null valueDetails shows "-" instead.
        String valueText = "";
        if (valueDetails != null) {
            UnitType unit = valueDetails.getUnit();
            if (unit != null) {
                // Ordinal 0 appends the percent suffix and ordinal 1 the star suffix. For example,
                // a display value of 92 with ordinal 0 shows 92 followed by the percent_with_space
                // string.
                int ordinal = unit.ordinal();
                if (ordinal == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(valueDetails.getDisplayValue());
                    sb.append(context.getString(R.string.percent_with_space));
                    valueText = sb.toString();
                } else if (ordinal == 1) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(valueDetails.getDisplayValue());
                    sb2.append(context.getString(R.string.star_with_space));
                    valueText = sb2.toString();
                }
            }
        } else {
            valueText = "-";
        }
        textView.setText(valueText);
        TextView textView2 = (TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricTitle);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvMetricTitle");
        textView2.setText(performanceMetric.getTitle());
        TextView textView3 = (TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricDesc);
        Intrinsics.checkNotNullExpressionValue(textView3, "tvMetricDesc");
        textView3.setText(performanceMetric.getDescription());
        // Ordinal 0 gives ic_happy with green text, 1 gives ic_sad with red, and 2 gives
        // ic_bittersweet with orange. A null zone or any other ordinal shows no icon and the
        // layout's original text colors.
        ((ImageView) metricViewHolder._$_findCachedViewById(R.id.ivEmotion)).setBackgroundResource(0);
        // Restoring the colors recorded when the holder was built clears a previous bind's zone
        // color. Without this, a recycled row with no zone would keep another row's green, red or
        // orange.
        textView.setTextColor(metricViewHolder.defaultNumberColors);
        textView2.setTextColor(metricViewHolder.defaultTitleColors);
        textView3.setTextColor(metricViewHolder.defaultDescColors);
        PerformanceZoneType performanceZone = performanceMetric.getPerformanceZone();
        if (performanceZone != null) {
            int ordinal2 = performanceZone.ordinal();
            // Each zone branch looks the views up again through the cache, which returns the same
            // instances as textView, textView2 and textView3. Every branch ends in a return, so
            // only one style is applied.
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    if (ordinal2 == 2) {
                        ((ImageView) metricViewHolder._$_findCachedViewById(R.id.ivEmotion)).setBackgroundResource(R.drawable.ic_bittersweet);
                        ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricTitle)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_neutral_orange));
                        ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricDesc)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_neutral_orange));
                        ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricNumber)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_neutral_orange));
                        return;
                    }
                    return;
                }
                ((ImageView) metricViewHolder._$_findCachedViewById(R.id.ivEmotion)).setBackgroundResource(R.drawable.ic_sad);
                ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricTitle)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_sad_red));
                ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricDesc)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_sad_red));
                ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricNumber)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_sad_red));
                return;
            }
            ((ImageView) metricViewHolder._$_findCachedViewById(R.id.ivEmotion)).setBackgroundResource(R.drawable.ic_happy);
            ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricTitle)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_happy_green));
            ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricDesc)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_happy_green));
            ((TextView) metricViewHolder._$_findCachedViewById(R.id.tvMetricNumber)).setTextColor(AppUtilsKt.getColorResource(metricViewHolder.getContainerView(), R.color.my_metrics_happy_green));
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof MetricItem)) {
            return false;
        }
        // areEqual compares the two metrics with their own equals and treats two nulls as equal.
        // The constructor never stores a null.
        return Intrinsics.areEqual(this.metrics, ((MetricItem) obj).metrics);
    }

    /**
     * A holder for one metric row. It records the three text views' original color lists in its
     * constructor, before any bind changes them, so binding can restore them.
     */
    public final class MetricViewHolder extends FlexibleViewHolder {
        /**
         * Created lazily on the first lookup; it maps view IDs to views found under the container.
         */
        public HashMap _$_findViewCache;
        public final View containerView;
        private final ColorStateList defaultTitleColors;
        private final ColorStateList defaultDescColors;
        private final ColorStateList defaultNumberColors;

        /**
         * Returns the cached view for an ID, or finds it under the container and caches it. A
         * lookup that finds nothing stores null. Because a null entry reads the same as a missing
         * one, later calls for that ID search again.
         */
        public View _$_findCachedViewById(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            View containerView2 = getContainerView();
            if (containerView2 == null) {
                return null;
            }
            View findViewById = containerView2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }

        public View getContainerView() {
            return this.containerView;
        }

        public MetricViewHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
            // These are read straight from the freshly inflated views, so they are the layout's
            // own ColorStateLists, which every bind restores before applying zone colors.
            this.defaultTitleColors = ((TextView) view.findViewById(R.id.tvMetricTitle)).getTextColors();
            this.defaultDescColors = ((TextView) view.findViewById(R.id.tvMetricDesc)).getTextColors();
            this.defaultNumberColors = ((TextView) view.findViewById(R.id.tvMetricNumber)).getTextColors();
        }
    }
}
