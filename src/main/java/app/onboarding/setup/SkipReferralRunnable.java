/*
 * Runs the skip path by calling onReferralSuccess on the fragment's listener, the same callback a
 * confirmed code uses.
 */
package app.onboarding.setup;

public final class SkipReferralRunnable implements Runnable {
  public final SkipCodeAction action;

  public SkipReferralRunnable(SkipCodeAction skipCodeAction) {
    this.action = skipCodeAction;
  }

  @Override // java.lang.Runnable
  public final void run() {
    this.action.fragment.listener.onReferralSuccess();
  }
}
