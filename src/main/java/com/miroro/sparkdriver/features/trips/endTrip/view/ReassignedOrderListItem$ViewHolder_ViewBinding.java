/*
 * Connects a ReassignedOrderListItem.ViewHolder to its layout: the constructor finds four text
 * views and one AmountOrderItemView by the ids in the imported com.miroro.sparkdriver.mx.R and
 * stores them in the holder, and unbind drops them, once only.
 */
package com.miroro.sparkdriver.features.trips.endTrip.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.mx.R;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;

public final class ReassignedOrderListItem$ViewHolder_ViewBinding implements Unbinder {
  public ReassignedOrderListItem.ViewHolder target;

  public ReassignedOrderListItem$ViewHolder_ViewBinding(ReassignedOrderListItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the error names
    // the field from the quoted string.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'tvOrderId'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'tvCustomerName'", TextView.class);
    target.tvReturnToStore = Utils.findRequiredViewAsType(source, R.id.returnToStore, "field 'tvReturnToStore'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'tvOrderStatus'", TextView.class);
    // The amount view must be an AmountOrderItemView, not just a TextView.
    target.amountOrderItemView = Utils.findRequiredViewAsType(source, R.id.orderAmount, "field 'amountOrderItemView'", AmountOrderItemView.class);
  }

  @Override
  public void unbind() {
    ReassignedOrderListItem.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvCustomerName = null;
    target.tvReturnToStore = null;
    target.tvOrderStatus = null;
    target.amountOrderItemView = null;
  }
}
