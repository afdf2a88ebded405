/*
 * Connects a DeliveredOrderListItem.ViewHolder to its layout: the constructor looks up its three
 * text views by id and stores them in the holder, and unbind clears them again, which is allowed
 * only once.
 */
package com.miroro.sparkdriver.features.trips.endTrip.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.R;

public final class DeliveredOrderListItem$ViewHolder_ViewBinding implements Unbinder {
  public DeliveredOrderListItem.ViewHolder target;

  public DeliveredOrderListItem$ViewHolder_ViewBinding(DeliveredOrderListItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveredOrderListItem.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
  }
}
