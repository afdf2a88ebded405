/*
 * Wires each @BindView field of DeliveryDetailsSummaryFragment to the view with the matching id
 * inside the inflated layout, and clears those fields again on unbind. Lookups use
 * findRequiredViewAsType, which fails when an id is absent or the view has another type, so a
 * layout change surfaces at bind time rather than as a later null. The ids for customerAddress and
 * orderTotal come from com.miroro.sparkdriver.mx.R, the rest from com.miroro.sparkdriver.R,
 * matching the fragment's annotations.
 */
package com.miroro.sparkdriver.features.trips.deliveryDetails.summary;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.mx.R;

public class DeliveryDetailsSummaryFragment_ViewBinding implements Unbinder {
  public DeliveryDetailsSummaryFragment target;

  /**
   * The target is stored so unbind can later reach the same fragment.
   */
  public DeliveryDetailsSummaryFragment_ViewBinding(DeliveryDetailsSummaryFragment target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the error message when the lookup fails.
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customerAddress, "field 'customerAddress'", TextView.class);
    target.customerAddressComplement = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.customerAddressComplement, "field 'customerAddressComplement'", TextView.class);
    target.cardName = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.cardName, "field 'cardName'", TextView.class);
    target.cardInfo = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.cardInfo, "field 'cardInfo'", TextView.class);
    target.purchaseSubtotal = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.purchaseSubtotal, "field 'purchaseSubtotal'", TextView.class);
    target.deliveryFee = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.deliveryFee, "field 'deliveryFee'", TextView.class);
    target.salesTax = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.salesTax, "field 'salesTax'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.orderTotal, "field 'orderTotal'", TextView.class);
    target.summaryAddressCell = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.summaryAddressCell, "field 'summaryAddressCell'", ConstraintLayout.class);
    target.summaryCardCell = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.summaryCardCell, "field 'summaryCardCell'", ConstraintLayout.class);
    target.summaryPriceCell = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.R.id.summaryPriceCell, "field 'summaryPriceCell'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryDetailsSummaryFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeated call fail at the check above
    // instead of repeating the work.
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view hierarchy.
    target.customerAddress = null;
    target.customerAddressComplement = null;
    target.cardName = null;
    target.cardInfo = null;
    target.purchaseSubtotal = null;
    target.deliveryFee = null;
    target.salesTax = null;
    target.orderTotal = null;
    target.summaryAddressCell = null;
    target.summaryCardCell = null;
    target.summaryPriceCell = null;
  }
}
