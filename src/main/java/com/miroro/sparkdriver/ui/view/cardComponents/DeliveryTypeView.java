/*
 * Shows a service-type title and a one-item list built from a delivery start point. The
 * constructor inflates the layout, adds spacing after the last item and attaches the adapter. bind
 * then sets the title from the ServiceType and replaces the adapter's data with a single
 * DeliveryTypeItem, so each call discards what was shown before.
 */
package com.miroro.sparkdriver.ui.view.cardComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.earnings.ui.adapter.AppAdapterFactory;
import app.earnings.ui.adapter.DeliveryTypeItem;
import app.earnings.ui.adapter.LastItemSpacingDecoration;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ServiceType;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.features.AppAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

public final class DeliveryTypeView extends ConstraintLayout {
    public HashMap viewCache;

    public DeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The adapter is created on first access.
        adapterLazy = kotlin.LazyKt.lazy(new AppAdapterFactory(context));

        // Inflated after adapterLazy is assigned, and before the RecyclerView lookup below needs
        // the layout.
        LayoutInflater.from(context).inflate(R.layout.delivery_type_view, this, true);

        RecyclerView imageList = (RecyclerView) _$_findCachedViewById(R.id.imageList);
        // Added once here; a second addItemDecoration call would stack another spacing.
        imageList.addItemDecoration(new LastItemSpacingDecoration());
        // This getAdapter call is the first access, so the adapter is built during construction.
        imageList.setAdapter(getAdapter());
    }

    /**
     * Holds the AppAdapter built by AppAdapterFactory; it is read only through getAdapter, which
     * casts the value.
     */
    public final Lazy adapterLazy;


    private final void setupTitle(ServiceType serviceType) {
        int title;
        TextView textView = (TextView) _$_findCachedViewById(R.id.title);
        // Mapping by ordinal ties titles to ServiceType's declaration order: 0 gives shopping and
        // delivery, 1 shopping, 2 delivery. Reordering the enum swaps the titles, any other
        // ordinal throws NoWhenBranchMatchedException, and a null serviceType throws
        // NullPointerException.
        switch (serviceType.ordinal()) {
            case 0:
                title = R.string.shopping_and_delivery;
                break;
            case 1:
                title = R.string.shopping;
                break;
            case 2:
                title = R.string.delivery;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        textView.setText(title);
    }


    public final void bind(DeliveryStartPoint deliveryStartPoint, ServiceType serviceType) {
        // The title is set before the list data, and both come only from the arguments.
        setupTitle(serviceType);
        List temp = new ArrayList<DeliveryTypeItem>();
        temp.add(new DeliveryTypeItem(deliveryStartPoint));
        // The list always holds exactly one item built from deliveryStartPoint.
        getAdapter().updateDataSet(temp, false);
    }

    private final AppAdapter getAdapter() {
        return (AppAdapter) this.adapterLazy.getValue();
    }

    // Looks up a child view by id, caching the result.
    public View _$_findCachedViewById(int id) {
        // Lazy creation; only non-null views are returned from the cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
