/*
 * Relays a click from the password-required fragment to its listener's submitReset call, ignoring
 * the clicked view.
 */
package app.login.listeners;

import android.view.View;

import net.brivovex.ui.login.PasswordRequiredFragment;

/**
 * Forwards a click in the PasswordRequiredFragment to its listener.
 */
public final class PasswordRequiredSubmitListener implements View.OnClickListener {

  public final PasswordRequiredFragment fragment;

  public PasswordRequiredSubmitListener(PasswordRequiredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // The listener is read at click time, and submitReset's result is discarded.
    fragment.listener.submitReset();
  }
}
