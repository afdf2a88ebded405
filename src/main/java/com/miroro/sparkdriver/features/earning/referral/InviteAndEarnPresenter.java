/*
 * Holds the referral interactor and the code copier for the invite-and-earn screen; the activity
 * reads interactor directly to build the referral-details request and to build handlers around
 * this presenter. View attachment and disposables come from LifecyclePresenter.
 */
package com.miroro.sparkdriver.features.earning.referral;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import app.referral.InviteAndEarnDependencies;
import app.referral.InviteAndEarnView;
import app.referral.ReferralCodeCopier;

import kotlin.jvm.internal.Intrinsics;

public final class InviteAndEarnPresenter extends LifecyclePresenter<InviteAndEarnView> {
    public final InviteAndEarnDependencies interactor;
    public final ReferralCodeCopier copyAndShareManager;

    /**
     * Neither argument may be null; each is checked and throws on null.
     */
    public InviteAndEarnPresenter(InviteAndEarnDependencies interactor, ReferralCodeCopier copyAndShareManager) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(copyAndShareManager, "copyAndShareManager");
        this.interactor = interactor;
        this.copyAndShareManager = copyAndShareManager;
    }
}
