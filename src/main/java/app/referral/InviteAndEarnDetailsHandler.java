/*
 * Handles a successful referral-details fetch for the invite-and-earn screen by choosing what the
 * presenter's view shows. The view gets the referral code when the driver may refer, and the
 * eligibility details otherwise. The handler is bound to one presenter as its receiver and reads
 * that presenter's view on each call.
 */
package app.referral;

import com.miroro.sparkdriver.data.model.earnings.ReferralDetails;
import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnPresenter;
import java.util.Objects;

public final class InviteAndEarnDetailsHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public InviteAndEarnDetailsHandler(InviteAndEarnPresenter inviteAndEarnPresenter) {
        super(1, inviteAndEarnPresenter, InviteAndEarnPresenter.class, "onReferralDetailsSuccess", "onReferralDetailsSuccess(Lcom/miroro/sparkdriver/data/model/earnings/ReferralDetails;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a ReferralDetails. Any other type fails this cast with a
        // ClassCastException, and null fails the check on the next line.
        ReferralDetails referralDetails = (ReferralDetails) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referralDetails, "p1");
        InviteAndEarnPresenter inviteAndEarnPresenter = (InviteAndEarnPresenter) this.receiver;
        Objects.requireNonNull(inviteAndEarnPresenter);
        // A null view makes both branches do nothing.
        if (referralDetails.getEligibleToRefer()) {
            InviteAndEarnView inviteAndEarnView2 = inviteAndEarnPresenter.view;
            if (inviteAndEarnView2 != null) {
                inviteAndEarnView2.showReferralCode(referralDetails.getReferralCode());
            }
        } else {
            InviteAndEarnView inviteAndEarnView3 = inviteAndEarnPresenter.view;
            if (inviteAndEarnView3 != null) {
                inviteAndEarnView3.showEligibilityDetails(referralDetails.getEligibilityDetails());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
