package app.returnitems.presenter;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

/**
 * Turns the progress toggle on. The received subscription object is not used or stored.
 */
public final class ProgressShower<T> implements r1.b.a0.d {
    public final ReturnItemsPresenter presenter;

    public ProgressShower(ReturnItemsPresenter returnItemsPresenter) {
        this.presenter = returnItemsPresenter;
    }

    @Override // r1.b.a0.d
    public void accept(Object o) {
        y1.d.c subscription = (y1.d.c) o;
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
