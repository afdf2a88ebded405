/*
 * A click listener that hides the soft keyboard for the view it was built with, whichever view was
 * clicked.
 */
package app.delivery.orderdetails.ui;

import android.view.View;

import app.util.AppUtilsKt;

public final class ViewClickListener implements View.OnClickListener {
  public final View view;

  public ViewClickListener(View view) {
    this.view = view;
  }

  @Override
  public final void onClick(View v) {
    AppUtilsKt.hideKeyboardIfPossible(view.getContext(), view);
  }

}
