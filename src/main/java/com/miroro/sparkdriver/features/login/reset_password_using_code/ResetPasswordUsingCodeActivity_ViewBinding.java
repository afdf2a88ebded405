/*
 * Connects ResetPasswordUsingCodeActivity's view fields and handlers to a layout and releases them
 * on unbind. For each id, the constructor assigns the found view to the target, keeps a copy for
 * later listener removal, and forwards editor actions and clicks to the activity's methods. unbind
 * clears all of this, and it may be called only once.
 */
package com.miroro.sparkdriver.features.login.reset_password_using_code;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.miroro.sparkdriver.R;

public class ResetPasswordUsingCodeActivity_ViewBinding implements Unbinder {
  public ResetPasswordUsingCodeActivity target;

  public View viewEtPassword;

  public View viewRootView;

  public View viewSavePasswordButton;

  /**
   * findRequiredView throws when an id is missing, and castView throws when the view's type
   * differs, so a mismatched layout fails while binding.
   */
  public ResetPasswordUsingCodeActivity_ViewBinding(final ResetPasswordUsingCodeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'passwordActionGo'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    viewEtPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.passwordActionGo(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_new_password_root_view, "field 'rootView' and method 'onEditTextUnfocused'");
    target.rootView = view;
    viewRootView = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap calls the method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditTextUnfocused();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_password, "field 'savePasswordButton' and method 'saveNewPassword'");
    target.savePasswordButton = Utils.castView(view, R.id.btn_save_password, "field 'savePasswordButton'", Button.class);
    viewSavePasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveNewPassword();
      }
    });
    // This id comes from the com.miroro.sparkdriver.mx R class.
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.mx.R.id.loadingProgressBar, "field 'loadingProgressBar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ResetPasswordUsingCodeActivity target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the kept views drop their listeners. After that,
    // neither the activity nor the views keep the other reachable.
    target.etPassword = null;
    target.rootView = null;
    target.savePasswordButton = null;
    target.loadingProgressBar = null;

    ((TextView) viewEtPassword).setOnEditorActionListener(null);
    viewEtPassword = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewSavePasswordButton.setOnClickListener(null);
    viewSavePasswordButton = null;
  }
}
