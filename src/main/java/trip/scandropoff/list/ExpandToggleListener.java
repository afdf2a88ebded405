/*
 * Click listener for an order row's expandable area: each click flips the holder's expanded flag
 * and redraws the details group and chevron through updateMoreInfo.
 */
package trip.scandropoff.list;

import android.view.View;

import com.miroro.sparkdriver.data.model.Task;

/**
 * Triggered when user toggles expand/collapse totes details list
 */

public final class ExpandToggleListener implements View.OnClickListener {
  public final ScanOrderItem.ItemViewHolder holder;

  public ExpandToggleListener(ScanOrderItem.ItemViewHolder itemViewHolder, String lastScannedItem, Task task) {
    holder = itemViewHolder;
  }

  @Override
  public final void onClick(View it) {
    ScanOrderItem.ItemViewHolder holder = this.holder;
    holder.expanded ^= true;
    holder.updateMoreInfo();
  }
}
