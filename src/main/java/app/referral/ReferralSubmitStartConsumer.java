/*
 * Bound to one referral code entry presenter, it reads that presenter's current view on each call,
 * so nothing happens if no view is attached. It pairs with the end action, which turns loading off
 * after the submission ends. The disposable argument is ignored.
 */
package app.referral;

import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryPresenter;

public final class ReferralSubmitStartConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReferralCodeEntryPresenter presenter;

    public ReferralSubmitStartConsumer(ReferralCodeEntryPresenter referralCodeEntryPresenter) {
        this.presenter = referralCodeEntryPresenter;
    }

    // Shows the loading state once the submission is subscribed.
    @Override
    public void accept(Object disposable) {
        ReferralCodeEntryView referralCodeEntryView = this.presenter.view;
        if (referralCodeEntryView != null) {
            referralCodeEntryView.onToggled(true);
        }
    }
}
