/*
 * Relays a click from the forgot-password fragment to its listener's submitReset call, ignoring
 * the clicked view.
 */
package app.login.listeners;

import android.view.View;

import net.brivovex.ui.login.ForgotPasswordFragment;

/**
 * Forwards a click in the ForgotPasswordFragment to its listener.
 */
public final class ForgotPasswordSubmitListener implements View.OnClickListener {

  public final ForgotPasswordFragment fragment;

  public ForgotPasswordSubmitListener(ForgotPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // The listener is read at click time, and the boolean that submitReset returns is discarded.
    fragment.listener.submitReset();
  }
}
