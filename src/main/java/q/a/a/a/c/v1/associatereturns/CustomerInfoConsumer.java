package q.a.a.a.c.v1.associatereturns;

import com.miroro.sparkdriver.data.model.Customer;

/**
 * Pushes the current task's customer into the header. It needs presenter.value, which onViewCreated
 * assigns before subscribing.
 */
public final class CustomerInfoConsumer<T> implements io.reactivex.functions.Consumer {
    public final AssociateReturnItemsPresenter presenter;

    public CustomerInfoConsumer(AssociateReturnItemsPresenter associateReturnItemsPresenter) {
        this.presenter = associateReturnItemsPresenter;
    }

    @Override
    public void accept(Object o) {
        Customer customer = (Customer) o;
        AssociateReturnItemsView associateReturnItemsView = this.presenter.value;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(customer, "it");
        associateReturnItemsView.showCustomerInfo(customer);
    }
}
