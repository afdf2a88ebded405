/*
 * Handles a failed referral-details fetch. It logs the throwable's localized message under the
 * presenter's tag, then tells the view to show eligibility details with null. The handler is bound
 * to one presenter and leaves the UI unchanged when that presenter's view is null.
 */
package app.referral;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnPresenter;
import java.util.Objects;

public final class InviteAndEarnErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public InviteAndEarnErrorHandler(InviteAndEarnPresenter inviteAndEarnPresenter) {
        super(1, inviteAndEarnPresenter, InviteAndEarnPresenter.class, "onReferralDetailsFailure", "onReferralDetailsFailure(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "p1");
        InviteAndEarnPresenter inviteAndEarnPresenter = (InviteAndEarnPresenter) this.receiver;
        Objects.requireNonNull(inviteAndEarnPresenter);
        AppUtilsKt.logError("InviteAndEarnPresenter", null, throwable.getLocalizedMessage());
        InviteAndEarnView inviteAndEarnView = inviteAndEarnPresenter.view;
        if (inviteAndEarnView != null) {
            // Null is passed as the details text, so the view implementation must accept null
            // here.
            inviteAndEarnView.showEligibilityDetails(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
