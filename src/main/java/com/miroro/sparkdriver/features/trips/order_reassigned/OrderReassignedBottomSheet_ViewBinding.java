/*
 * Wires the sheet's two TextViews and its OK button from the inflated view, routing clicks to
 * onClickOkButton. ButterKnife's required lookups throw when an id is missing or has the wrong
 * view type. unbind reverses every binding, clearing the target's fields and the click listener.
 */
package com.miroro.sparkdriver.features.trips.order_reassigned;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.mx.R;

public class OrderReassignedBottomSheet_ViewBinding implements Unbinder {
  public OrderReassignedBottomSheet target;

  public View okButton;

  public OrderReassignedBottomSheet_ViewBinding(final OrderReassignedBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.lanleFenTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.lanleFenMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onClickOkButton'");
    okButton = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the next
    // main-thread pass, so a rapid double tap calls onClickOkButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOkButton();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReassignedBottomSheet target = this.target;
    // The target reference is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;

    okButton.setOnClickListener(null);
    okButton = null;
  }
}
