/*
 * Clears the referral submit loading state by calling onToggled(false) on the presenter's view. It
 * is used with doAfterTerminate, so it runs after either outcome, and it does nothing when the
 * view is null.
 */
package app.referral;

import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryPresenter;

public final class ReferralSubmitEndAction implements io.reactivex.functions.Action {
    public final ReferralCodeEntryPresenter presenter;

    public ReferralSubmitEndAction(ReferralCodeEntryPresenter referralCodeEntryPresenter) {
        this.presenter = referralCodeEntryPresenter;
    }

    @Override
    public final void run() {
        ReferralCodeEntryView referralCodeEntryView = this.presenter.view;
        if (referralCodeEntryView != null) {
            referralCodeEntryView.onToggled(false);
        }
    }
}
