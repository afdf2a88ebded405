/*
 * Click handler for the enter-code button that opens ReferralCodeEntryActivity for a result with
 * request code 100, the code that the fragment's onActivityResult checks.
 */
package app.onboarding.setup;

import android.content.Intent;

import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryActivity;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenReferralEntryAction extends Lambda implements Function0 {
  public final ReferralOnboardingFragment fragment;

  public OpenReferralEntryAction(ReferralOnboardingFragment referralOnboardingFragment) {
    super(0);
    this.fragment = referralOnboardingFragment;
  }

  @Override
  public Object invoke() {
    ReferralOnboardingFragment referralOnboardingFragment = this.fragment;
    HomeSetupActivity homeSetupActivity = referralOnboardingFragment.activity;
    // The host activity stored by onAttach serves as the Intent's context, and starting from the
    // fragment routes the result back to the fragment's onActivityResult.
    referralOnboardingFragment.startActivityForResult(
        new Intent(homeSetupActivity, ReferralCodeEntryActivity.class), 100);
    return Unit.INSTANCE;
  }
}
