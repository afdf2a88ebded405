/*
 * Runs after the location step succeeds and tells the host through onReferralSuccess.
 * SetupLocationFragment posts it 1500 ms after a successful delivery-area result.
 */
package app.onboarding.location;

import app.onboarding.setup.ReferralListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDoneRunnable implements Runnable {
    public final SetupLocationFragment fragment;

    @Override
    public final void run() {
        ReferralListener listener = this.fragment.listener;
        // listener is filled only by onAttach for a HomeSetupActivity host. Without it, the run
        // throws.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listener.onReferralSuccess();
    }

    public LocationDoneRunnable(SetupLocationFragment setupLocationFragment) {
        this.fragment = setupLocationFragment;
    }
}
