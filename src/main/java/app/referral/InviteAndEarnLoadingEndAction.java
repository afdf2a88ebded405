/*
 * Turns the invite-and-earn loading state off by calling onToggled(false) on the presenter's view,
 * if one is attached. It pairs with the start consumer, which turns the loading state on.
 */
package app.referral;

import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnPresenter;

public final class InviteAndEarnLoadingEndAction implements io.reactivex.functions.Action {
    public final InviteAndEarnPresenter presenter;

    public InviteAndEarnLoadingEndAction(InviteAndEarnPresenter inviteAndEarnPresenter) {
        this.presenter = inviteAndEarnPresenter;
    }

    @Override
    public final void run() {
        InviteAndEarnView inviteAndEarnView = this.presenter.view;
        if (inviteAndEarnView != null) {
            inviteAndEarnView.onToggled(false);
        }
    }
}
