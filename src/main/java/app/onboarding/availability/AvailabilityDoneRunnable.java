/*
 * Runs after the availability step succeeds and tells the host that the step is done.
 * SetupAvailabilityFragment posts it with a 1500 ms delay, and it reads the fragment's listener
 * only when it fires.
 */
package app.onboarding.availability;

import app.onboarding.setup.ReferralListener;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityDoneRunnable implements Runnable {
    public final SetupAvailabilityFragment fragment;

    @Override
    public final void run() {
        ReferralListener listener = this.fragment.listener;
        // listener is set only in onAttach for a HomeSetupActivity host. If it is unset, the run
        // throws an uninitialized-property exception.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listener.onReferralSuccess();
    }

    public AvailabilityDoneRunnable(SetupAvailabilityFragment setupAvailabilityFragment) {
        this.fragment = setupAvailabilityFragment;
    }
}
