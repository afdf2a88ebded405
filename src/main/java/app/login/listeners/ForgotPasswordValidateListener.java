package app.login.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.brivovex.ui.R;
import net.brivovex.ui.login.ForgotPasswordFragment;

/**
 * Validates an email field in the ForgotPasswordFragment before submitting it.
 */
public final class ForgotPasswordValidateListener implements View.OnClickListener {

  public final ForgotPasswordFragment fragment;

  public ForgotPasswordValidateListener(ForgotPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {

    // The keyboard is hidden before validation, so it closes whether or not the email passes.
    fragment.listener.hideSoftKeyboard(v);

    // Reset errors.
    fragment.emailField.setError(null);

    // Store values at the time of the reset attempt.
    String email = fragment.emailField.getText() != null ? fragment.emailField.getText().toString() : ("");

    boolean cancel = false;
    View focusView = null;
    // Only emptiness is checked; any non-empty text, even without an @, goes to requestReset.
    if (TextUtils.isEmpty(email)) {
      fragment.emailField.setError(this.fragment.getString(R.string.faui_error_field_required));
      focusView = fragment.emailField;
      cancel = true;
    }

    // focusView is never null here, because it is set together with cancel.
    if (cancel) {
      // There was an error; don't attempt submit and focus the first
      // form field with an error.
      focusView.requestFocus();
    } else {
      // Submit reset.
      fragment.listener.requestReset(email);
    }
  }
}
