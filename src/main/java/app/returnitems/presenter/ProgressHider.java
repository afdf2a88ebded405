/*
 * Action that turns the presenter view's progress toggle off by calling onToggled(false), and does
 * nothing when that view is null.
 */
package app.returnitems.presenter;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

public final class ProgressHider implements io.reactivex.functions.Action {
    public final ReturnItemsPresenter presenter;

    @Override // io.reactivex.functions.Action
    public final void run() {
        // The view field is read each time the action runs, not when it is built, so a view set or
        // cleared later is what gets used.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }

    public ProgressHider(ReturnItemsPresenter returnItemsPresenter) {
        this.presenter = returnItemsPresenter;
    }
}
