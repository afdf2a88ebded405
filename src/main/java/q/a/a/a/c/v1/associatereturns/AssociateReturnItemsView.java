/*
 * Callbacks that the presenter's consumers drive on the fragment; onTripLoaded, called by
 * DoneClickListener, is inherited from TripCallback.
 */
package q.a.a.a.c.v1.associatereturns;

import app.callbacks.TripCallback;

import com.miroro.sparkdriver.data.model.Customer;

import java.util.List;

public interface AssociateReturnItemsView extends TripCallback {
    void navigateBack();

    void showCustomerInfo(Customer customer);

    void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);
}
