/*
 * Presenter for the referral code entry screen; it holds only the non-null referral interactor,
 * and its view and lifecycle handling come from LifecyclePresenter.
 */
package com.miroro.sparkdriver.features.earning.referral;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import app.referral.InviteAndEarnDependencies;
import app.referral.ReferralCodeEntryView;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralCodeEntryPresenter extends LifecyclePresenter<ReferralCodeEntryView> {
    public final InviteAndEarnDependencies interactor;

    public ReferralCodeEntryPresenter(InviteAndEarnDependencies interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }
}
