package app.returnitems.presenter;

import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

public final class RefreshConsumer<T> implements r1.b.a0.d {
    public final ReturnItemsPresenter presenter;

    public RefreshConsumer(ReturnItemsPresenter returnItemsPresenter) {
        this.presenter = returnItemsPresenter;
    }

    @Override // r1.b.a0.d
    public void accept(Object o) {
        // The emitted integer is ignored, and every emission just calls openReturnItems on the
        // presenter.
        Integer num = (Integer) o;
        this.presenter.openReturnItems();
    }
}
