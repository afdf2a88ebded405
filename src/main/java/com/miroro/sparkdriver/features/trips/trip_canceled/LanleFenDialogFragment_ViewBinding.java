/*
 * ButterKnife binding for LanleFenDialogFragment. The constructor finds the title, the message and
 * the OK button in the inflated sheet and routes OK clicks to onClickOkButton; unbind clears all
 * of them. Each lookup throws if a required id is missing or has the wrong view type.
 */
package com.miroro.sparkdriver.features.trips.trip_canceled;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.mx.R;

public class LanleFenDialogFragment_ViewBinding implements Unbinder {
  public LanleFenDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  public View okButtonView;

  public LanleFenDialogFragment_ViewBinding(LanleFenDialogFragment target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lanleFenTitle, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.lanleFenMessage, "field 'messageTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onClickOkButton'");
    okButtonView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so the dismiss
    // and the callback run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOkButton();
      }
    });
  }

  /**
   * May be called once. After that target is null, and the next call throws.
   */
  @Override
  public void unbind() {
    LanleFenDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.messageTv = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
