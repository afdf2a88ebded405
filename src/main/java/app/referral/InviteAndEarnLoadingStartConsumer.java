/*
 * Bound to one presenter, it reads that presenter's view on every call, so a view set or cleared
 * after construction is respected. A null view means nothing happens, and the disposable passed in
 * is not used.
 */
package app.referral;

import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnPresenter;

public final class InviteAndEarnLoadingStartConsumer<T> implements io.reactivex.functions.Consumer {
    public final InviteAndEarnPresenter presenter;

    public InviteAndEarnLoadingStartConsumer(InviteAndEarnPresenter inviteAndEarnPresenter) {
        this.presenter = inviteAndEarnPresenter;
    }

    // Shows the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        InviteAndEarnView inviteAndEarnView = this.presenter.view;
        if (inviteAndEarnView != null) {
            inviteAndEarnView.onToggled(true);
        }
    }
}
