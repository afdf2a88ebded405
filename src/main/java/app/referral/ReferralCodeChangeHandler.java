package app.referral;

import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryActivity;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryPresenter;

/**
 * Called with the current code text, and keeps the submit button's enabled state in step with it.
 */
public final class ReferralCodeChangeHandler extends t1.m.c.l implements t1.m.b.l {
    public final ReferralCodeEntryActivity activity;

    public ReferralCodeChangeHandler(ReferralCodeEntryActivity referralCodeEntryActivity) {
        super(1);
        this.activity = referralCodeEntryActivity;
    }

    // Enables submitting only once the entered code is longer than one character.
    @Override
    public Object invoke(Object o) {
        String code = (String) o;
        t1.m.c.k.e(code, "it");
        ReferralCodeEntryPresenter presenter = this.activity.presenter;
        if (presenter != null) {
            t1.m.c.k.e(code, "code");
            // A code of length 2 or more enables submit. An empty or single-character code
            // disables it, so "A" stays disabled.
            if (code.length() > 1) {
                ReferralCodeEntryView referralCodeEntryView = (ReferralCodeEntryView) presenter.view;
                if (referralCodeEntryView != null) {
                    referralCodeEntryView.setSubmitEnabled(true);
                    return t1.h.a;
                }
                return t1.h.a;
            }
            ReferralCodeEntryView referralCodeEntryView2 = (ReferralCodeEntryView) presenter.view;
            if (referralCodeEntryView2 != null) {
                referralCodeEntryView2.setSubmitEnabled(false);
            }
        } else {
            // Reached when the activity's presenter is still unset. This path never returns
            // normally.
            t1.m.c.k.k("presenter");
            throw null;
        }
        return t1.h.a;
    }
}
