/*
 * Posted after a successful code entry; it calls onReferralSuccess on the fragment's listener,
 * which onAttach must have set.
 */
package app.onboarding.setup;

public final class ReferralResultRunnable implements Runnable {
  public final ReferralOnboardingFragment fragment;

  public ReferralResultRunnable(ReferralOnboardingFragment referralOnboardingFragment) {
    this.fragment = referralOnboardingFragment;
  }

  @Override // java.lang.Runnable
  public final void run() {
    this.fragment.listener.onReferralSuccess();
  }
}
