/*
 * Consumer that switches the presenter view's progress toggle on with onToggled(true) when it
 * receives a Subscription, and does nothing when the view is null.
 */
package app.returnitems.presenter;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

public final class ProgressShower<T> implements io.reactivex.functions.Consumer {
    public final ReturnItemsPresenter presenter;

    public ProgressShower(ReturnItemsPresenter returnItemsPresenter) {
        this.presenter = returnItemsPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        // The cast rejects any argument that is not a Subscription, but the subscription itself is
        // never used.
        org.reactivestreams.Subscription subscription = (org.reactivestreams.Subscription) o;
        // The view is read at call time, so a view cleared before this runs is simply skipped.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
