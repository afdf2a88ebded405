/*
 * When the dialog shows, swaps the bottom-sheet behavior on the parent view's container for a
 * no-drag behavior. That behavior starts expanded, cannot be hidden and peeks at the sheet's
 * current height, so the sheet stays at full size.
 */
package app.trip.progress;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miroro.sparkdriver.features.trips.order_reassigned.OrderReassignedBottomSheet;
import com.miroro.sparkdriver.ui.NoDragBottomSheetBehavior;

import net.brivovex.ui.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
   public final Dialog dialog;
   public final View parentView;

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      Dialog dialog = this.dialog;
      View parentView = this.parentView;
      int initialIndex = OrderReassignedBottomSheet.initialIndex;
      // This is the material library's sheet container inside the dialog; its height is read
      // below.
      View bottomSheetContent = dialog.findViewById(R.id.design_bottom_sheet);
      // The parent of parentView must sit directly in a CoordinatorLayout, or this cast fails.
      CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) parentView.getParent()).getLayoutParams();
      // Keep the sheet fully expanded and not draggable or hideable.
      BottomSheetBehavior behavior = new NoDragBottomSheetBehavior<>();
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      // With the peek height equal to the content height, even the collapsed state shows the whole
      // sheet.
      behavior.setPeekHeight(bottomSheetContent.getHeight());
      behavior.setHideable(false);
      layoutParams.setBehavior(behavior);
   }

   public BottomSheetShowListener(Dialog dialog, View parentView) {
      this.dialog = dialog;
      this.parentView = parentView;
   }
}
