/*
 * Click action for the finish button of SetupFinishFragment. It reports the referral step as
 * skipped to the host's ReferralListener and returns Unit, as a no-argument Function0 must.
 */
package app.onboarding.finish;

import app.onboarding.setup.ReferralListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishClickAction extends Lambda implements Function0 {
    public final SetupFinishFragment fragment;

    public FinishClickAction(SetupFinishFragment setupFinishFragment) {
        super(0);
        this.fragment = setupFinishFragment;
    }

    @Override
    public Object invoke() {
        ReferralListener listener = this.fragment.listener;
        // listener is set only when the host is a HomeSetupActivity. Otherwise this click throws
        // an uninitialized-property exception.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listener.onReferralSkipped();
        return Unit.INSTANCE;
    }
}
