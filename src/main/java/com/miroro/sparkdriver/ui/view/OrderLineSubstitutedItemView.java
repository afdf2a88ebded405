/*
 * Row showing the first substitute of an order or return line as a product name and a quantity.
 * The two setupLayout overloads apply one rule to OrderLineItem and ReturnLineItem: the row is
 * filled and shown only when the item has substitutes and its reason text is empty; otherwise it
 * is set gone. Texts are reached through a cached id-to-view lookup.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.orders.model.OrderLineItem;
import returns.model.ReturnLineItem;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Substitute;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class OrderLineSubstitutedItemView extends ConstraintLayout {
    public HashMap viewCache;

    public OrderLineSubstitutedItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.substituted_item, this, true);
    }

    private void setupSubstitutedItems(Substitute substitute) {
        // A null substitute leaves the texts and visibility as they were.
        if (Objects.nonNull(substitute)) {
            TextView textView = (TextView)this.findCachedViewById(R.id.substitutedProductName);
            Intrinsics.checkNotNullExpressionValue(textView, "substitutedProductName");
            textView.setText(substitute.getDescription());
            textView = (TextView)this.findCachedViewById(R.id.substitutedProductAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "substitutedProductAmount");
            // The quantity is boxed and passed as the single format argument of
            // order_line_item_quantity.
            textView.setText(AppUtilsKt.getStringFromViewArgs(this, R.string.order_line_item_quantity, Integer.valueOf(substitute.getQuantity())));
            AppUtilsKt.setVisible(this);
        }

    }

    public final void setupLayout( OrderLineItem orderItem) {
        Intrinsics.checkNotNullParameter(orderItem, "orderItem");
        // Both conditions must hold: a line with a non-empty return reason is hidden even when it
        // has substitutes.
        if (orderItem.hasSubstitutes() && orderItem.returnReason.length() == 0) {
            List substitutes = orderItem.substitutes;
            // Only the first substitute is shown; CollectionsKt.first throws
            // NoSuchElementException on an empty list.
            this.setupSubstitutedItems(substitutes != null?(Substitute)CollectionsKt.first(substitutes): null);
        } else {
            AppUtilsKt.setGone(this);
        }

    }

    public final void setupLayout( ReturnLineItem returnItem) {
        Intrinsics.checkNotNullParameter(returnItem, "returnItem");
        // Same rule as the order overload, checked against reasonText.
        if (returnItem.hasSubstitutes() && returnItem.reasonText.length() == 0) {
            List substitutes = returnItem.substitutes;
            this.setupSubstitutedItems(substitutes != null ?(Substitute)CollectionsKt.first(substitutes) : null);
        } else {
            AppUtilsKt.setGone(this);
        }

    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // Null lookups are stored but retried next time.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
