package app.login.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import net.brivovex.ui.login.ForgotPasswordFragment;

/**
 * Force all lowercase characters and no spaces on the email field in the ForgotPasswordFragment.
 */
public class LowercaseEmailWatcher implements TextWatcher {

  public final EditText editText;

  /**
   * The fragment argument is not kept; only the field is used.
   */
  public LowercaseEmailWatcher(ForgotPasswordFragment fragment, EditText editText) {
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // do nothing
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // do nothing
  }

  @Override
  public void afterTextChanged(Editable s) {
    String resultString = s.toString().replaceAll(" ", "").toLowerCase();

    // Replace the text only if it changed, and keep the cursor at the end
    if(!s.toString().equals(resultString)) {
      // setText fires this watcher again, but the second pass finds nothing to change and stops.
      editText.setText(resultString);
      // Without this, the cursor would not stay at the end after the text is replaced.
      editText.setSelection(resultString.length());
    }
  }
}
