/*
 * Connects a ReturnedOrderListItem.ViewHolder to its layout: the constructor finds three text
 * views and an AmountOrderItemView by id and stores them in the holder, and unbind clears those
 * fields, once only.
 */
package com.miroro.sparkdriver.features.trips.endTrip.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;

public final class ReturnedOrderListItem$ViewHolder_ViewBinding implements Unbinder {
  public ReturnedOrderListItem.ViewHolder target;

  public ReturnedOrderListItem$ViewHolder_ViewBinding(ReturnedOrderListItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type; the
    // quoted string names the field in that message.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvReturnStore = Utils.findRequiredViewAsType(source, R.id.tv_return_store, "field 'tvReturnStore'", TextView.class);
    target.amountOrderItemView = Utils.findRequiredViewAsType(source, R.id.order_amount_view, "field 'amountOrderItemView'", AmountOrderItemView.class);
  }

  @Override
  public void unbind() {
    ReturnedOrderListItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the check above and throws.
    this.target = null;

    target.tvOrderId = null;
    target.tvCustomerName = null;
    target.tvReturnStore = null;
    target.amountOrderItemView = null;
  }
}
