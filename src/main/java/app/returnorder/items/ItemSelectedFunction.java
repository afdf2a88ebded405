package app.returnorder.items;

import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import returns.model.ReturnLineItem;
import t1.m.c.k;

public final class ItemSelectedFunction extends t1.m.c.l implements t1.m.b.l {
    public final ReturnOrderItemsPresenter presenter;

    public ItemSelectedFunction(ReturnOrderItemsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        ReturnLineItem it = (ReturnLineItem) o;
        ReturnOrderItemsPresenter returnOrderItemsPresenter = this.presenter;
        // Every emitted item goes unchanged to the presenter's updateSelection; this function
        // keeps no selection state of its own.
        k.d(it, "it");
        returnOrderItemsPresenter.updateSelection(it);
        return t1.h.a;
    }
}
