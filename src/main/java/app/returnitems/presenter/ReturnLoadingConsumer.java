/*
 * Shows the loading indicator through the presenter's view when a subscription starts, ignoring
 * the Disposable it receives; when no view is attached it does nothing.
 */
package app.returnitems.presenter;

import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class ReturnLoadingConsumer<T> implements Consumer {
    public final ReturnItemsPresenter presenter;

    public ReturnLoadingConsumer(ReturnItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        Disposable it = (Disposable) o;
        ReturnItemsView view = this.presenter.view;
        if (view != null) {
            view.onToggled(true);
        }
    }
}
