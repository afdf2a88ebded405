/*
 * Butter Knife binding for EnterCodeActivity. The constructor finds each required view in source
 * and assigns it to the activity's fields. It attaches listeners that forward to the annotated
 * activity methods and keeps its own references to the views that carry those listeners. unbind
 * reverses this once, nulling the activity's fields and removing the listeners from the four kept
 * views; a second call throws IllegalStateException.
 */
package com.miroro.sparkdriver.features.login.enter_code;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.R;

public class EnterCodeActivity_ViewBinding implements Unbinder {
  public EnterCodeActivity target;

  public View editText;

  public View resendEmailTV;

  public View rootClickView;

  public View sendCodeBtn;

  public EnterCodeActivity_ViewBinding(final EnterCodeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw if the id is absent, and the message names the field or
    // method that needed the view.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'codeActionGo'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    // Kept so unbind can remove the editor-action listener.
    editText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.codeActionGo(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_code_root_view, "field 'rootView' and method 'onEditTextUnfocused'");
    target.rootView = view;
    rootClickView = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditTextUnfocused();
      }
    });
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.mx.R.id.loadingProgressBar, "field 'loadingProgressBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'continueButton' and method 'sendCode'");
    target.continueButton = Utils.castView(view, R.id.btn_continue, "field 'continueButton'", Button.class);
    sendCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendCode();
      }
    });
    // This view has a click method but no field, so only the binding holds a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_send_again, "method 'resendEmail'");
    resendEmailTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resendEmail();
      }
    });
  }

  @Override
  public void unbind() {
    EnterCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind reaches the exception above.
    this.target = null;

    target.tvDescription = null;
    target.etCode = null;
    target.rootView = null;
    target.loadingProgressBar = null;
    target.continueButton = null;

    ((TextView) editText).setOnEditorActionListener(null);
    editText = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    sendCodeBtn.setOnClickListener(null);
    sendCodeBtn = null;
    resendEmailTV.setOnClickListener(null);
    resendEmailTV = null;
  }
}
