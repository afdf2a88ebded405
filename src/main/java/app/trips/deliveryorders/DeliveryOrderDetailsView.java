/*
 * View contract for the delivery order details screen, driven by the presenter's stream callbacks.
 * Besides these methods it is used for onToggled from BooleanCallback and for showPhoneNumber and
 * showContactInfo through ContactView.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.Task;

import java.util.List;

import app.callbacks.BooleanCallback;
import app.delivery.progress.ContactView;

public interface DeliveryOrderDetailsView extends BooleanCallback, ContactView {
    void showCustomerDetails(String customerNameValue, String address, int i, String orderNumberValue);

    void showEmptyState();

    void showNoCustomerInfo();

    void showOrderItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showTaskDetails(Task task);

    /**
     * RenderOrderItems passes the presenter's totalAmount as itemsTotal and its itemCount as
     * itemCount.
     */
    void showTotals(double itemsTotal, int itemCount);
}
