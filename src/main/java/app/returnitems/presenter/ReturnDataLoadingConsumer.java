/*
 * Runs when the trip-data load is subscribed and shows the loading indicator through the
 * presenter's view; the Disposable argument is only cast, never used.
 */
package app.returnitems.presenter;

import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class ReturnDataLoadingConsumer<T> implements Consumer {
    public final ReturnItemsPresenter presenter;

    public ReturnDataLoadingConsumer(ReturnItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        Disposable it = (Disposable) o;
        ReturnItemsView view = this.presenter.view;
        // The view is null when none is attached, and then nothing is shown.
        if (view != null) {
            view.onToggled(true);
        }

    }
}
