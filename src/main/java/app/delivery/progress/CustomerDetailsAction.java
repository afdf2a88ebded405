package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;

import app.location2.BaseFragment;
import app.delivery.util.DeliveryExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the task's customer on the map: the alternate address when useAlternate is true, otherwise
 * the main address. The coordinates and the address flag always come from the same customer.
 */
public final class CustomerDetailsAction extends Lambda implements Function0 {
    public final Task task;
    public final DeliveryProgressFragment fragment;
    public final boolean useAlternate;

    @Override
    public Object invoke() {
        BaseFragment f = this.fragment;
        Customer customer = this.task.getCustomerInfo();
        boolean alternate = this.useAlternate;
        String address = alternate ? customer.getFullAddress() : customer.getShortAddress();
        f.showCustomerLocationOnMap(
                DeliveryExtensionsKt.coordinate(customer), address, customer.getUseAddressForNavigation());
        return Unit.INSTANCE;
    }

    public CustomerDetailsAction(Task task, DeliveryProgressFragment fragment, boolean useAlternate) {
        super(0);
        this.task = task;
        this.fragment = fragment;
        this.useAlternate = useAlternate;
    }
}
