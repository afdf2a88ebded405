/*
 * Renders the home screen's empty state. updateEmptyState chooses one message for the noOrdersText
 * label from the driver's primary capability, the GardaVia status and the availability flag. It
 * then shows the noOrdersView panel and asks Helpers to hide the noAvailabilityView and
 * noTripsView children. Children are looked up through the per-id cache in findCachedView.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;

import java.util.HashMap;

import app.util.AppUtilsKt;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class HomeEmptyView extends LinearLayout {
    public HashMap viewCache;

    /**
     * Text priority: with primary capability, an OFFLINE or ONLINE booster status picks the
     * matching booster text. Any other status, or no primary capability, falls back to showNoAvailabilityText: false
     * gives the availability message, true the no-orders message. driver is read without a null
     * check.
     */
    public final void updateEmptyState(boolean showNoAvailabilityText, Driver driver, GardaViaDriverStatus gardaViaDriverStatus) {
        // For example, primary capability on, status ONLINE and showNoAvailabilityText true still
        // give the online booster text, because both status branches are tested before the flag.
        if (driver.isPrimaryCapabilityEnabled() && gardaViaDriverStatus == GardaViaDriverStatus.OFFLINE) {
            TextView textView = (TextView) findCachedView(R.id.noOrdersText);
            Intrinsics.checkNotNullExpressionValue(textView, "noOrdersText");
            textView.setText(AppUtilsKt.getStringFromView(this, R.string.spark_now_text_when_no_order_offline_mode));
        } else if (driver.isPrimaryCapabilityEnabled() && gardaViaDriverStatus == GardaViaDriverStatus.ONLINE) {
            TextView textView2 = (TextView) findCachedView(R.id.noOrdersText);
            Intrinsics.checkNotNullExpressionValue(textView2, "noOrdersText");
            textView2.setText(AppUtilsKt.getStringFromView(this, R.string.spark_now_text_when_no_order_online_mode));
        } else if (!showNoAvailabilityText) {
            TextView textView3 = (TextView) findCachedView(R.id.noOrdersText);
            Intrinsics.checkNotNullExpressionValue(textView3, "noOrdersText");
            textView3.setText(AppUtilsKt.getStringFromView(this, R.string.availability_message));
        } else {
            TextView textView4 = (TextView) findCachedView(R.id.noOrdersText);
            Intrinsics.checkNotNullExpressionValue(textView4, "noOrdersText");
            textView4.setText(AppUtilsKt.getStringFromView(this, R.string.no_orders_available));
        }
        // The panel is made visible on every branch, after its text has been chosen.
        View view = findCachedView(R.id.noOrdersView);
        Intrinsics.checkNotNullExpressionValue(view, "noOrdersView");
        AppUtilsKt.setVisible(view);
        Helpers.hideEmptyViewChild(this, R.id.noAvailabilityView, "noAvailabilityView");
        Helpers.hideEmptyViewChild(this, R.id.noTripsView, "noTripsView");
    }

    /**
     * Lazily creates viewCache and stores each findViewById result under its id. An id absent from
     * the layout caches null, which reads as a miss, so it is searched for again next time.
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

    /**
     * The two-argument inflate with this as root attaches the layout's children to this view.
     */
    public HomeEmptyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.home_empty_view, this);
    }
}
