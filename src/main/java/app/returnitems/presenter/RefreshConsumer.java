/*
 * Consumer that reopens the return items screen through the presenter each time it receives an
 * Integer.
 */
package app.returnitems.presenter;

import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

public final class RefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReturnItemsPresenter presenter;

    public RefreshConsumer(ReturnItemsPresenter returnItemsPresenter) {
        this.presenter = returnItemsPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        // The value only passes through this cast, which throws for a non-Integer; it plays no
        // other part.
        Integer num = (Integer) o;
        this.presenter.openReturnItems();
    }
}
