/*
 * ButterKnife binding for HelpQuestionAdapter's view holder. On construction it sets the holder's
 * helpQuestion text view from the row layout, and unbind clears it again. The lookup throws if the
 * id is missing or is not a TextView. A second unbind throws because target is already null.
 */
package com.miroro.sparkdriver.features.trips.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.mx.R;

public class HelpQuestionAdapter$HelpQuestionViewHolder_ViewBinding implements Unbinder {
  public HelpQuestionAdapter.HelpQuestionViewHolder target;

  public HelpQuestionAdapter$HelpQuestionViewHolder_ViewBinding(
      HelpQuestionAdapter.HelpQuestionViewHolder target, View source) {
    this.target = target;

    target.helpQuestion = Utils.findRequiredViewAsType(source, R.id.helpQuestion, "field 'helpQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpQuestionAdapter.HelpQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpQuestion = null;
  }
}
