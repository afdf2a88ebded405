/*
 * Receives the current referral code text and enables or disables the submit control through the
 * presenter's view. It reads the activity's presenter at call time, so it must not run before that
 * presenter is set, or it throws. A null view leaves the control unchanged.
 */
package app.referral;

import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryActivity;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryPresenter;

public final class ReferralCodeChangeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ReferralCodeEntryActivity activity;

    public ReferralCodeChangeHandler(ReferralCodeEntryActivity referralCodeEntryActivity) {
        super(1);
        this.activity = referralCodeEntryActivity;
    }

    // Enables submitting only once the entered code is longer than one character.
    @Override
    public Object invoke(Object o) {
        String code = (String) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "it");
        ReferralCodeEntryPresenter presenter = this.activity.presenter;
        if (presenter != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
            // Example: "A" has length 1 and disables submit. "AB" has length 2 and enables it. An
            // empty string also disables it.
            if (code.length() > 1) {
                ReferralCodeEntryView referralCodeEntryView = presenter.view;
                if (referralCodeEntryView != null) {
                    referralCodeEntryView.setSubmitEnabled(true);
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            }
            ReferralCodeEntryView referralCodeEntryView2 = presenter.view;
            if (referralCodeEntryView2 != null) {
                referralCodeEntryView2.setSubmitEnabled(false);
            }
        } else {
            // A null presenter means the activity has not initialized it yet. This call throws
            // UninitializedPropertyAccessException, so the throw null after it is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
