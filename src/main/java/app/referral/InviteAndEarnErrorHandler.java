package app.referral;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnPresenter;
import java.util.Objects;

/**
 * Handles a failed details fetch by logging the message, then falling back to the eligibility
 * screen.
 */
public final class InviteAndEarnErrorHandler extends t1.m.c.j implements t1.m.b.l {
    public InviteAndEarnErrorHandler(InviteAndEarnPresenter inviteAndEarnPresenter) {
        super(1, inviteAndEarnPresenter, InviteAndEarnPresenter.class, "onReferralDetailsFailure", "onReferralDetailsFailure(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        t1.m.c.k.e(throwable, "p1");
        InviteAndEarnPresenter inviteAndEarnPresenter = (InviteAndEarnPresenter) this.receiver;
        Objects.requireNonNull(inviteAndEarnPresenter);
        AppUtilsKt.logError("InviteAndEarnPresenter", null, throwable.getLocalizedMessage());
        InviteAndEarnView inviteAndEarnView = (InviteAndEarnView) inviteAndEarnPresenter.view;
        if (inviteAndEarnView != null) {
            // Passes null details, so showEligibilityDetails must cope with missing text.
            inviteAndEarnView.showEligibilityDetails(null);
        }
        return t1.h.a;
    }
}
