package app.login.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.brivovex.ui.R;
import net.brivovex.ui.login.PasswordRequiredFragment;

/**
 * Submits the password when the login action or an unspecified action (0) is triggered from the keyboard.
 */
public final class PasswordRequiredEditorActionListener implements TextView.OnEditorActionListener {

  public final PasswordRequiredFragment fragment;

  public PasswordRequiredEditorActionListener(PasswordRequiredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    // Only the login action or IME_NULL submits; any other action returns false so default
    // handling still runs.
    if (id != R.id.login && id != EditorInfo.IME_NULL) {
      return false;
    }
    fragment.submitPassword();
    // Returning true consumes the action.
    return true;
  }
}
