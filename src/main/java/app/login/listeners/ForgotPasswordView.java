/*
 * Declares the operations a password-reset screen offers for requesting a reset and showing its
 * results.
 */
package app.login.listeners;

import android.view.View;

public interface ForgotPasswordView {

  void requestReset(String email);

  boolean submitReset();

  void showDialog(String title, String message, boolean success);

  void showError(String error);

  void hideSoftKeyboard(View v);
}
