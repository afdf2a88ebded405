/*
 * Connects RecoveryPasswordActivity's view fields and handlers to a layout and undoes this on
 * unbind. For each id, the constructor finds the view, assigns it to the target, keeps its own
 * reference for later listener removal, and attaches a listener that forwards to the matching
 * activity method. unbind clears all of this, and it may be called only once.
 */
package com.miroro.sparkdriver.features.login.recovery_password;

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

public class RecoveryPasswordActivity_ViewBinding implements Unbinder {
  public RecoveryPasswordActivity target;

  public View viewEtEmail;

  public View viewRootView;

  public View viewContinueButton;

  public View viewAlreadyHaveCode;

  /**
   * findRequiredView throws if the id is absent from source, and castView throws if the view is
   * not the expected type. A mismatched layout therefore fails at bind time.
   */
  public RecoveryPasswordActivity_ViewBinding(final RecoveryPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'emailActionGo'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    viewEtEmail = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.emailActionGo(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.recovery_password_root_view, "field 'rootView' and method 'onEditTextUnfocused'");
    target.rootView = view;
    viewRootView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditTextUnfocused();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'continueButton' and method 'continueRecovery'");
    target.continueButton = Utils.castView(view, R.id.btn_continue, "field 'continueButton'", Button.class);
    viewContinueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueRecovery();
      }
    });
    // This id comes from the com.miroro.sparkdriver.mx R class, not this package's R.
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.mx.R.id.loadingProgressBar, "field 'loadingProgressBar'", ConstraintLayout.class);
    // This view is not stored on the target; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_already_have_code, "method 'alreadyHaveOne'");
    viewAlreadyHaveCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.alreadyHaveOne();
      }
    });
  }

  @Override
  public void unbind() {
    RecoveryPasswordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. Then the kept views drop their listeners, which
    // reference the activity.
    target.etEmail = null;
    target.rootView = null;
    target.continueButton = null;
    target.loadingProgressBar = null;

    ((TextView) viewEtEmail).setOnEditorActionListener(null);
    viewEtEmail = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewContinueButton.setOnClickListener(null);
    viewContinueButton = null;
    viewAlreadyHaveCode.setOnClickListener(null);
    viewAlreadyHaveCode = null;
  }
}
