/*
 * Click handler for the skip button that posts SkipReferralRunnable with zero delay on the
 * fragment's root layout, so the listener is called from the message queue rather than inside the
 * click.
 */
package app.onboarding.setup;

import androidx.cardview.widget.CardView;

import com.miroro.sparkdriver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SkipCodeAction extends Lambda implements Function0 {
  public final ReferralOnboardingFragment fragment;

  public SkipCodeAction(ReferralOnboardingFragment referralOnboardingFragment) {
    super(0);
    this.fragment = referralOnboardingFragment;
  }

  @Override
  public Object invoke() {
    ((CardView) this.fragment.findViewByIdCached(R.id.rootLayout)).postDelayed(
        new SkipReferralRunnable(this), 0L);
    return Unit.INSTANCE;
  }
}
