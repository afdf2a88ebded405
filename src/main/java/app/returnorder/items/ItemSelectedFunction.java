/*
 * Kotlin function object that passes a ReturnLineItem to the presenter's updateSelection, so the
 * presenter owns all selection bookkeeping and this class keeps no state of its own.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import returns.model.ReturnLineItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectedFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ReturnOrderItemsPresenter presenter;

    public ItemSelectedFunction(ReturnOrderItemsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        ReturnLineItem it = (ReturnLineItem) o;
        ReturnOrderItemsPresenter returnOrderItemsPresenter = this.presenter;
        // Fails fast on a null item instead of passing null into updateSelection.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        returnOrderItemsPresenter.updateSelection(it);
        return kotlin.Unit.INSTANCE;
    }
}
