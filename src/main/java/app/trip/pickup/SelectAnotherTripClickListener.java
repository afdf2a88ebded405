/*
 * Dialog button handler that forwards the choice to the host's SelectAnotherTripListener and then
 * dismisses the dialog. The listener is set in the fragment's onAttach; a click before that throws
 * instead of dismissing.
 */
package app.trip.pickup;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAnotherTripClickListener implements DialogInterface.OnClickListener {
  public final OrdersToPickupFragment fragment;

  public SelectAnotherTripClickListener(OrdersToPickupFragment ordersToPickupFragment) {
    this.fragment = ordersToPickupFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    OrdersToPickupFragment.SelectAnotherTripListener listener = this.fragment.selectAnotherTripListener;
    if (listener != null) {
      listener.onSelectAnotherTrip();
      dialogInterface.dismiss();
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("selectAnotherTripListener");
    throw null;
  }
}
