/*
 * Completion handler for a referral code submission: it tells the presenter's view to show the
 * submitted confirmation, or does nothing if the view is null. It is wrapped in
 * ActionRunnableWrapper, and its Unit result satisfies the wrapper's non-null check.
 */
package app.referral;

import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryPresenter;

public final class ReferralSubmitSuccessHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public ReferralSubmitSuccessHandler(ReferralCodeEntryPresenter referralCodeEntryPresenter) {
        super(0, referralCodeEntryPresenter, ReferralCodeEntryPresenter.class, "handleReferralSubmitSuccess", "handleReferralSubmitSuccess()V", 0);
    }

    @Override
    public Object invoke() {
        ReferralCodeEntryView referralCodeEntryView = ((ReferralCodeEntryPresenter) this.receiver).view;
        if (referralCodeEntryView != null) {
            referralCodeEntryView.showReferralSubmitted();
        }
        return kotlin.Unit.INSTANCE;
    }
}
