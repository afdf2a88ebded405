/*
 * Header view that lists a trip's earning rows in a RecyclerView and shows the total paid. The
 * constructor inflates the layout and gives the list a single FlexibleAdapter, starting empty, and
 * a vertical LinearLayoutManager. setupHeader then replaces the adapter's data and formats the
 * total with the currency. Views are stored in an id map by findCachedView.
 */
package com.miroro.sparkdriver.features.trips.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.HashMap;
import java.util.List;
import app.util.AppUtilsKt;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class EarningTripDetailsHeader extends ConstraintLayout {

    /**
     * Created once and reused. New rows arrive through updateDataSet, never through a new adapter.
     */
    public final FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;

    public HashMap cachedViews;

    public EarningTripDetailsHeader(Context context, AttributeSet set) {
        super(context, set, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        this.adapter = new FlexibleAdapter<>(EmptyList.INSTANCE, null);

        // Passing a root without an attach flag attaches the inflated layout to this view.
        LayoutInflater.from(context).inflate(R.layout.earning_trip_details_header, this);

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.deliveryDetailsDisplayList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "deliveryDetailsDisplayList");
        recyclerView.setAdapter(this.adapter);
        // The default LinearLayoutManager lays the rows out vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.deliveryDetailsDisplayList);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "deliveryDetailsDisplayList");
        recyclerView2.setLayoutManager(linearLayoutManager);

    }

    /**
     * The int id is autoboxed as the map key. A cached null counts as a miss and is looked up
     * again.
     */
    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view != null) {
            return view;
        }

        View findViewById = findViewById(id);
        this.cachedViews.put(id, findViewById);

        return findViewById;
    }

    /**
     * Shows the price rows of the trip and the total paid in the given currency.
     */
    public final void setupHeader(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items, double totalPaid, String currency) {
        // The cast only narrows the wildcard list type; updateDataSet replaces the adapter's
        // current items.
        this.adapter.updateDataSet((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) items);
        ((TextView) findCachedView(R.id.totalPaidText)).setText(AppUtilsKt.formatCurrency(totalPaid, currency));
    }
}
